package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

/** The personal-information download screen; PrivacyNavigationHandler matches it by type alone. */
public final class PersonalInformationDownloadScreen extends FilterAction {
}
