/*
 * Shows the profile settings screen as a fragment rather than an activity. For a ProfileAction,
 * handle builds a new ProfileSettingsFragment and stores the profile id from ProfileIdArgs in its
 * argument Bundle. It then hands the fragment to Navigator.showFragment with the context, and
 * other actions do nothing.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import android.content.Context;
import android.os.Bundle;

import com.dallenia.safepath.family.core.fragment.profile.ProfileSettingsFragment;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

public final class ProfileNavigationHandler implements NavigationHandler {

    @Override
    public Set getActions() {
        return ClassSetKt.singletonSetOf(ProfileAction.class);
    }

    @Override
    public void handle(final Navigator navigator, final Context context, final NavigationAction action) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(action, "action");

        if (action instanceof ProfileAction) {
            int stability = ProfileSettingsFragment.$stable;
            ProfileSettingsFragment profileFragment = new ProfileSettingsFragment();

            long profileId = ((ProfileIdArgs) ((ProfileAction) action).args).profileId;
            Bundle profileArgs = new Bundle();
            // The id is boxed to a Long and stored under EXTRA_PROFILE_ID, the same key the
            // screen-time handler uses for its intent extra.
            profileArgs.putSerializable("EXTRA_PROFILE_ID", profileId);
            // The arguments are set before the fragment is handed off, so they are in place when
            // it is shown.
            profileFragment.setArguments(profileArgs);

            Navigator.showFragment(context, profileFragment);
        }
    }
}
