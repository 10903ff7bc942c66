/*
 * Turns off time navigation actions into Android intents and starts them. getActions names the
 * four accepted action classes, and handle tests the action against them with instanceof. The list
 * and onboarding branches both pass the profile id and the fromOffTime flag. The details branch
 * copies only the off time fields that are non-null. The profile details branch reuses an existing
 * screen through task flags. Nothing is kept between calls.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.onboarding.OffTimeOnboardingActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class OffTimeNavigation implements NavigationHandler {
    @Override
    public Set getActions() {
        // Keep this list in step with the branches in handle. A listed class with no branch
        // launches nothing.
        return ClassSetKt.classSetOf(new Class[]{
                OffTimesAction.class,
                OffTimeOnboardingAction.class,
                OffTimeDetailsAction.class,
                OffTimeProfileDetailsAction.class
        });
    }

    @Override
    public void handle(Navigator navigator, Context context, NavigationAction action) {
        // This stays null when the action fits no branch, and in that case handle starts nothing.
        Intent intent = null;
        NullChecks.checkNotNull(navigator, "navigator");
        NullChecks.checkNotNull(context, "context");
        NullChecks.checkNotNull(action, "action");

        if (action instanceof OffTimesAction) {
            OffTimesArgs args = (OffTimesArgs) ((OffTimesAction) action).args;
            Long profileId = args.profileId;
            boolean fromOffTime = args.fromOffTime;
            intent = new Intent(context, OffTimesActivity.class);
            // profileId is a boxed Long, and Long is Serializable, so Java picks the Serializable
            // overload of putExtra without unboxing. A null id is stored as a null extra and
            // causes no exception.
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            // The flag goes in through the boolean overload, so it is always present with this
            // branch, either true or false.
            intent.putExtra("EXTRA_FROM_OFF_TIME", fromOffTime);
        } else if (action instanceof OffTimeOnboardingAction) {
            OffTimeOnboardingArgs args = (OffTimeOnboardingArgs) ((OffTimeOnboardingAction) action).args;
            Long profileId = args.profileId;
            boolean fromOffTime = args.fromOffTime;
            intent = new Intent(context, OffTimeOnboardingActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            intent.putExtra("EXTRA_FROM_OFF_TIME", fromOffTime);
        } else if (action instanceof OffTimeDetailsAction) {
            OffTimeDetailsArgs args = (OffTimeDetailsArgs) ((OffTimeDetailsAction) action).args;
            Long profileId = args.profileId;
            String offTimeId = args.offTimeId;
            String offTimeName = args.offTimeName;
            List offTimeDays = args.offTimeDays;
            LocalTime offTimeStart = args.offTimeStart;
            LocalTime offTimeEnd = args.offTimeEnd;
            intent = new Intent(context, OffTimeDetailsActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            // Only the profile id is always written. Every other extra is added only when its
            // value is non-null, so the receiving screen finds no key at all for an absent value.
            if (offTimeId != null) {
                intent.putExtra("EXTRA_OFF_TIME_ID", offTimeId);
            }
            if (offTimeName != null) {
                intent.putExtra("EXTRA_OFF_TIME_NAME", offTimeName);
            }
            if (offTimeDays != null) {
                // putExtra has no List overload. Wrapping the list in an ArrayList, which is
                // Serializable, sends it through the Serializable overload as a shallow copy.
                intent.putExtra("EXTRA_OFF_TIME_DAYS", new ArrayList(offTimeDays));
            }
            if (offTimeStart != null) {
                // LocalTime is Serializable, so both times travel through the Serializable
                // overload of putExtra.
                intent.putExtra("EXTRA_OFF_TIME_START", offTimeStart);
            }
            if (offTimeEnd != null) {
                intent.putExtra("EXTRA_OFF_TIME_END", offTimeEnd);
            }
        } else if (action instanceof OffTimeProfileDetailsAction) {
            Long profileId = ((OffTimeProfileDetailsArgs) ((OffTimeProfileDetailsAction) action).args).profileId;
            Intent profileIntent = new Intent(context, ProfileDetailsActivity.class);
            profileIntent.putExtra("EXTRA_PROFILE_ID", profileId);
            // The intent carries EXTRA_PROFILE_ID directly. CLEAR_TOP with SINGLE_TOP makes
            // Android reuse a ProfileDetailsActivity already in the task and close the screens
            // above it.
            intent = profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (intent != null) {
            // Only a built intent reaches Navigator.startIntent.
            Navigator.startIntent(navigator, context, intent);
        }
    }
}
