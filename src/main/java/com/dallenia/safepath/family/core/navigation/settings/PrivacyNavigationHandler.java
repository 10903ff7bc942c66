/*
 * Maps privacy-related actions to Android intents and starts them through Navigator.startIntent.
 * Three branches forward a username extra under the same EXTRA_USERNAME key, each taken from the
 * action's typed args. The privacy settings branch also adds FLAG_ACTIVITY_CLEAR_TOP, while the
 * explanation and download-screen branches send bare intents. getActions and the branches in
 * handle name the same five classes, so adding an action means changing both.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.settings.PrivacySettingActivity;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.activity.settings.delete.DeleteLocationDataActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationAuthenticationActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

/**
 * Handles five privacy actions through an else-if chain, so at most one branch runs. Any other
 * action starts nothing.
 */
public final class PrivacyNavigationHandler implements NavigationHandler {

    @Override
    public Set getActions() {
        return ClassSetKt.classSetOf(new Class[]{
                DeleteLocationDataAction.class,
                DownloadPersonalInformationAction.class,
                DeactivateAccountExplanationAction.class,
                PrivacySettingAction.class,
                PersonalInformationDownloadScreen.class
        });
    }

    @Override
    public void handle(final Navigator navigator, final Context context, final NavigationAction action) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(action, "action");

        // The username goes into the extra as stored, null included, with no check on this branch.
        if (action instanceof DeleteLocationDataAction) {
            Intent intent = new Intent(context, DeleteLocationDataActivity.class);
            intent.putExtra("EXTRA_USERNAME", ((DeleteLocationDataArgs) ((DeleteLocationDataAction) action).args).username);
            Navigator.startIntent(navigator, context, intent);
        } else if (action instanceof DownloadPersonalInformationAction) {
            PersonalInformationAuthenticationActivity.Companion companion = PersonalInformationAuthenticationActivity.Companion;
            String username = ((DownloadPersonalInformationArgs) ((DownloadPersonalInformationAction) action).args).username;
            companion.getClass();
            // Throws for a null username before any intent is built, so nothing starts in that
            // case; DownloadPersonalInformationArgs itself allows null.
            NullChecks.checkNotNullParameter(username, "username");

            Intent intent = new Intent(context, PersonalInformationAuthenticationActivity.class);
            intent.putExtra("EXTRA_USERNAME", username);
            Navigator.startIntent(navigator, context, intent);
        } else if (action instanceof DeactivateAccountExplanationAction) {
            // No extras: the explanation screen gets only its target class.
            Intent intent = new Intent(context, DeactivateAccountExplanationActivity.class);
            Navigator.startIntent(navigator, context, intent);
        } else if (action instanceof PrivacySettingAction) {
            Intent intent = new Intent(context, PrivacySettingActivity.class);
            // The cast holds because PrivacySettingAction always builds PrivacySettingArgs, whose
            // constructor rejects null, so this extra is never null.
            intent.putExtra("EXTRA_USERNAME", ((PrivacySettingArgs) ((PrivacySettingAction) action).args).username);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // addFlags returns the same intent, so reassigning it keeps the username extra set
            // above. With CLEAR_TOP, if the privacy settings activity already sits in the task,
            // the activities above it are closed instead of a second copy being stacked.
            NullChecks.checkNotNullExpressionValue(intent, "addFlags(...)");
            Navigator.startIntent(navigator, context, intent);
        } else if (action instanceof PersonalInformationDownloadScreen) {
            // reached after the password re-check
            Navigator.startIntent(navigator, context, new Intent(context, PersonalInformationDownloadActivity.class));
        }
    }
}
