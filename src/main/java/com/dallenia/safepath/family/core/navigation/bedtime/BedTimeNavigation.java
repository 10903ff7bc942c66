/*
 * Turns each of the three bedtime actions into an intent for its screen, adds the profile and flow
 * extras, and starts it through the calling navigator so that NavigatorRegistry.start can swap in
 * a flavour's class. The extras come from the action's args or, when the action names no profile
 * and the caller is an activity, from that activity's own intent.
 */
package com.dallenia.safepath.family.core.navigation.bedtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.StringResources;
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeDetailsActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

/**
 * Routes the bedtime actions: the rule editor, the summary and the invite. The screens read
 * "EXTRA_PROFILE_ID", "EXTRA_PROVISION_IDENTIFIER", "EXTRA_ONBOARDING_FLOW" and "EXTRA_FROM_MAIN".
 */
public final class BedTimeNavigation implements NavigationHandler {
    @Override
    public Set getActions() {
        // A new bedtime action must be listed here as well as handled below, or the registry never
        // routes it here and logs it as unhandled.
        return ClassSetKt.classSetOf(new Class[]{
                BedTimeDetailsNavigation.class,
                BedTimeInviteNavigation.class,
                BedTimeNavigationEvent.class
        });
    }

    @Override
    public void handle(Navigator navigator, Context context, NavigationAction action) {
        // Every class in getActions builds its args as BedTimeArgs, so this cast holds for
        // anything the registry sends here.
        BedTimeArgs args = (BedTimeArgs) action.args;
        Intent intent;
        if (action instanceof BedTimeDetailsNavigation) {
            intent = new Intent(context, SetBedTimeDetailsActivity.class)
                    .putExtra("EXTRA_BED_TIME_IS_WEEKEND", args.isWeekend);
        } else if (action instanceof BedTimeNavigationEvent) {
            // an earlier summary of the same flow is brought back rather than stacked
            intent = new Intent(context, SetBedTimeSummaryActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            // This final branch is BedTimeInviteNavigation; its screen is named by a string
            // resource, so the flavour decides which activity it is.
            intent = new Intent().setClassName(context, context.getString(StringResources.InviteSmartphoneActivity));
        }
        // Only the weekend constructor of BedTimeDetailsNavigation leaves profileId null, and that
        // case takes this branch only when the context is an activity.
        if (args.profileId == null && context instanceof Activity) {
            // the action names no profile: the flow of the screen that navigates goes on
            Intent from = ((Activity) context).getIntent();
            intent.putExtra("EXTRA_PROFILE_ID", from.getLongExtra("EXTRA_PROFILE_ID", 0L))
                    .putExtra("EXTRA_PROVISION_IDENTIFIER", from.getStringExtra("EXTRA_PROVISION_IDENTIFIER"))
                    .putExtra("EXTRA_ONBOARDING_FLOW", from.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false))
                    .putExtra("EXTRA_FROM_MAIN", from.getBooleanExtra("EXTRA_FROM_MAIN", false));
        } else {
            // A null profile id gets here only from a non-activity context and is sent as 0, the
            // same default the other branch reads for a missing extra.
            intent.putExtra("EXTRA_PROFILE_ID", args.profileId == null ? 0L : args.profileId)
                    .putExtra("EXTRA_PROVISION_IDENTIFIER", args.provisionId)
                    .putExtra("EXTRA_ONBOARDING_FLOW", args.onboardingFlow)
                    .putExtra("EXTRA_FROM_MAIN", args.fromMainFlow);
        }
        // Starting through the navigator applies the flavour class swap and adds the new-task flag
        // when the context is not an activity.
        Navigator.startIntent(navigator, context, intent);
    }
}
