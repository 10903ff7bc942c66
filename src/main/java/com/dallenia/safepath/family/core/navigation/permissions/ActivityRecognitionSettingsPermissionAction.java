/*
 * Navigation action whose constructor always supplies TamperedPermissionArgs, so its flag always
 * reads true when handled.
 */
package com.dallenia.safepath.family.core.navigation.permissions;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class ActivityRecognitionSettingsPermissionAction extends NavigationAction {
    public ActivityRecognitionSettingsPermissionAction() {
        super(new TamperedPermissionArgs());
    }
}
