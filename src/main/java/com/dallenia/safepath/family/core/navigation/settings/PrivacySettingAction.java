/*
 * Privacy settings action that builds its own PrivacySettingArgs, so a null username fails at
 * construction.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class PrivacySettingAction extends NavigationAction {
    public PrivacySettingAction(String username) {
        super(new PrivacySettingArgs(username));
    }
}
