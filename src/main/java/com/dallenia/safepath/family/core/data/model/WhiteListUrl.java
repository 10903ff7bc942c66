package com.dallenia.safepath.family.core.data.model;

/** Web pages the app may open in its web view (passed as the EXTRA_URL extra). */
public enum WhiteListUrl {
    COMING_SOON, HELP_1, HELP_2, HELP_3, HELP_4, HELP_5, HELP_6
}
