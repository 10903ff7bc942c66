/*
 * Opens ScreenTimeActivity for a screen-time action, passing the profile id from its
 * ScreenTimeArgs as an intent extra. getActions names ScreenTimeAction as the only action class,
 * and handle checks the type again before building the intent. Any other action leaves the intent
 * null and nothing starts.
 */
package com.dallenia.safepath.family.core.navigation.screentime;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.screentime.ScreenTimeActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

public final class ScreenTimeNavigationHandler implements NavigationHandler {

    @Override
    public Set getActions() {
        return ClassSetKt.singletonSetOf(ScreenTimeAction.class);
    }

    @Override
    public void handle(final Navigator navigator, final Context context, final NavigationAction action) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(action, "action");

        Intent intent = null;

        if (action instanceof ScreenTimeAction) {
            ScreenTimeActivity.Companion companion = ScreenTimeActivity.Companion;
            // The cast throws ClassCastException if the action was built with args other than
            // ScreenTimeArgs, since the action's constructor accepts any args.
            long profileId = ((ScreenTimeArgs) ((ScreenTimeAction) action).args).profileId;
            companion.getClass();
            intent = new Intent(context, ScreenTimeActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
        }

        if (intent != null) {
            Navigator.startIntent(navigator, context, intent);
        }
    }
}
