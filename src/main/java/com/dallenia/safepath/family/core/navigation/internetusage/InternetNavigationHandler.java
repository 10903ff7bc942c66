/*
 * Routes the two internet actions to their activities. getActions names the action classes this
 * handler claims. handle turns a matching action into an Intent that carries the profile id under
 * EXTRA_PROFILE_ID, then passes it to Navigator.startIntent. Any other action leaves the intent
 * null, and nothing is started.
 */
package com.dallenia.safepath.family.core.navigation.internetusage;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity;
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

public final class InternetNavigationHandler implements NavigationHandler {
    @Override
    public final Set getActions() {
        // Must stay in step with the instanceof branches in handle, which test the same two
        // classes.
        return ClassSetKt.classSetOf(new Class[]{InternetUsageAction.class, InternetHistoryAction.class});
    }

    @Override
    public final void handle(Navigator navigator, Context context, NavigationAction navigationAction) {
        Intent intent;
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(navigationAction, "action");
        if (navigationAction instanceof InternetUsageAction) {
            InternetUsageActivity.Companion internetUsageCompanion = InternetUsageActivity.Companion;
            // The args are cast to InternetUsageArgs, so an InternetUsageAction built with any
            // other args type throws ClassCastException here.
            long profileId = ((InternetUsageArgs) ((InternetUsageAction) navigationAction).args).profileId;
            internetUsageCompanion.getClass();
            intent = new Intent(context, InternetUsageActivity.class);
            // The id is stored as a long extra, so the receiving activity has to read it back as a
            // long.
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
        } else if (navigationAction instanceof InternetHistoryAction) {
            InternetHistoryActivity.Companion internetHistoryCompanion = InternetHistoryActivity.Companion;
            long profileId = ((InternetHistoryArgs) ((InternetHistoryAction) navigationAction).args).profileId;
            internetHistoryCompanion.getClass();
            intent = new Intent(context, InternetHistoryActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
        } else {
            // An action that is not one of the two classes falls through silently, with no
            // exception and no fallback screen.
            intent = null;
        }
        if (intent != null) {
            Navigator.startIntent(navigator, context, intent);
        }
    }
}
