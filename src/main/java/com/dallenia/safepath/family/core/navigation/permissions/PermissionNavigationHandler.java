/*
 * Turns the two permission actions into Android intents and passes each to Navigator.startIntent.
 * getActions lists the action classes this handler covers, and handle checks the action's runtime
 * type against them. The plain permission action opens ActivityRecognitionPermissionActivity with
 * no extras. The settings action opens ActivityRecognitionSettingsPermissionActivity and carries
 * the boolean from its TamperedPermissionArgs. An action of any other type leaves the intent null
 * and starts nothing.
 */
package com.dallenia.safepath.family.core.navigation.permissions;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity;
import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionSettingsPermissionActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

public final class PermissionNavigationHandler implements NavigationHandler {

    @Override
    public Set getActions() {
        return ClassSetKt.classSetOf(new Class[]{
                ActivityRecognitionPermissionAction.class,
                ActivityRecognitionSettingsPermissionAction.class
        });
    }

    @Override
    public void handle(final Navigator navigator, final Context context, final NavigationAction action) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(action, "action");

        // Stays null unless one of the two type checks below matches; the null check at the end
        // then skips navigation.
        Intent intent = null;

        if (action instanceof ActivityRecognitionPermissionAction) {
            ActivityRecognitionPermissionActivity.Companion.getClass();
            intent = new Intent(context, ActivityRecognitionPermissionActivity.class);
        }

        if (action instanceof ActivityRecognitionSettingsPermissionAction) {
            ActivityRecognitionSettingsPermissionActivity.Companion companion = ActivityRecognitionSettingsPermissionActivity.Companion;
            // The cast holds because the settings action's constructor always supplies
            // TamperedPermissionArgs, so this value is always true.
            boolean fromTamperedPermissions = ((TamperedPermissionArgs) ((ActivityRecognitionSettingsPermissionAction) action).args).fromTamperedPermissions;
            companion.getClass();
            intent = new Intent(context, ActivityRecognitionSettingsPermissionActivity.class);
            intent.putExtra("EXTRA_FROM_TAMPERED_PERMISSIONS", fromTamperedPermissions);
        }

        if (intent != null) {
            Navigator.startIntent(navigator, context, intent);
        }
    }
}
