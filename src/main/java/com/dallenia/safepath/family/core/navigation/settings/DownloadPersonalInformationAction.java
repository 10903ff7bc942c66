/*
 * Download-personal-information action; PrivacyNavigationHandler casts its args to
 * DownloadPersonalInformationArgs and requires a non-null username.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class DownloadPersonalInformationAction extends NavigationAction {
    public DownloadPersonalInformationAction(final n args) {
        super(args);
    }
}
