package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBasePairWifiSuccessActivity; ActivityComponentImpl is one. */
public interface HomeBasePairWifiSuccessComponent {
}
