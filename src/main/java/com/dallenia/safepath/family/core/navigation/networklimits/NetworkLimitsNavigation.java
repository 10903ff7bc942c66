/*
 * Turns network limits navigation actions into Android intents and starts them. getActions names
 * the four action classes this handler accepts. handle tests the action against them with
 * instanceof, unpacks the profile id (plus the usage type for editing) from the action's args, and
 * stores them as extras under EXTRA_PROFILE_ID and EXTRA_USAGE_TYPE. The profile details case
 * builds its intent through ProfileDetailsActivity instead and brings an existing instance
 * forward. The handler keeps no state between calls.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits.NetworkLimitsEditActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits.NetworkLimitsIntroActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits.NetworkLimitsListActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;
import com.dallenia.safepath.family.shared.data.model.UsageType;

import java.util.Set;

public final class NetworkLimitsNavigation implements NavigationHandler {
    @Override
    public Set getActions() {
        // Keep this list in step with the branches in handle. A class listed here without a
        // branch is accepted but launches nothing.
        return ClassSetKt.classSetOf(new Class[]{
                NetworkLimitsIntroAction.class,
                NetworkLimitsListAction.class,
                NetworkLimitsEditAction.class,
                NetworkLimitsProfileDetailsAction.class
        });
    }

    @Override
    public void handle(Navigator navigator, Context context, NavigationAction action) {
        // This stays null when the action matches no branch, and the check at the end then starts
        // nothing.
        Intent intent = null;
        NullChecks.checkNotNull(navigator, "navigator");
        NullChecks.checkNotNull(context, "context");
        NullChecks.checkNotNull(action, "action");

        // Each branch casts both the action and its args to its paired types. An action built with
        // args of another type fails here with a ClassCastException.
        if (action instanceof NetworkLimitsIntroAction) {
            long profileId = ((NetworkLimitsIntroArgs) ((NetworkLimitsIntroAction) action).args).profileId;
            intent = new Intent(context, NetworkLimitsIntroActivity.class);
            // profileId is a primitive long here, so it is stored through the long overload of
            // putExtra.
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
        } else if (action instanceof NetworkLimitsListAction) {
            long profileId = ((NetworkLimitsListArgs) ((NetworkLimitsListAction) action).args).profileId;
            intent = new Intent(context, NetworkLimitsListActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
        } else if (action instanceof NetworkLimitsEditAction) {
            NetworkLimitsEditAction editAction = (NetworkLimitsEditAction) action;
            NetworkLimitsEditArgs args = (NetworkLimitsEditArgs) editAction.args;
            long profileId = args.profileId;
            UsageType usageType = args.usageType;
            NullChecks.checkNotNull(usageType, "usageType");
            intent = new Intent(context, NetworkLimitsEditActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            intent.putExtra("EXTRA_USAGE_TYPE", usageType);
        } else if (action instanceof NetworkLimitsProfileDetailsAction) {
            long profileId = ((NetworkLimitsProfileDetailsArgs) ((NetworkLimitsProfileDetailsAction) action).args).profileId;
            // The intent comes from ProfileDetailsActivity's own factory. With CLEAR_TOP and
            // SINGLE_TOP, Android reuses a profile details instance already in the task and closes
            // the screens above it, instead of stacking a new copy.
            intent = ProfileDetailsActivity.Companion.createIntent(context, profileId)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (intent != null) {
            // Only an intent built by one of the branches is passed on to Navigator.startIntent,
            // together with the navigator and context.
            Navigator.startIntent(navigator, context, intent);
        }
    }
}
