/*
 * Dispatches the location alert and safe zone actions to their screens. getActions declares the
 * twelve action classes this handler claims. handle tests the action against each class in turn
 * and builds an Intent for an activity, or a new fragment for the two scheduled alert views.
 * Intents go through Navigator.startIntent together with the navigator, while fragments go through
 * Navigator.showFragment with only the context. An action that matches no branch is ignored
 * without error.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.ComingSoonActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.LocationAlertsActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.CreateEditScheduledAlertActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.ScheduledAlertsActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.ScheduledAlertsHelpActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneHelpActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesFamilyMembersActivity;
import com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts.ScheduledAlertDetailFragment;
import com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts.ScheduledAlertsListFragment;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;
import com.dallenia.safepath.family.shared.data.model.Geofence;

import java.util.Set;

public final class LocationAlertsNavigationHandler implements NavigationHandler {
    @Override
    public final Set getActions() {
        // Each of these twelve classes has a matching branch in handle; a class listed here
        // without a branch would be accepted and then do nothing.
        return ClassSetKt.classSetOf(new Class[]{SafeZonesAction.class, ComingSoonAlertsAction.class, SafeZoneManagementAction.class, SafeZoneHelpAction.class, SafeZonesFamilyMembersAction.class, ScheduledAlertsAction.class, ComingSoonFeatureAction.class, ScheduledAlertsHelpAction.class, EditScheduledAlertAction.class, LocationAlertsAction.class, ScheduledAlertDetailAction.class, ScheduledAlertListAction.class});
    }

    @Override
    public final void handle(Navigator navigator, Context context, NavigationAction navigationAction) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(navigationAction, "action");
        // Every action class tested here is final and distinct, so at most one branch matches and
        // the order of the tests does not change the result.
        if (navigationAction instanceof SafeZonesAction) {
            // Actions without parameters open their activity with a bare intent and no extras.
            // This covers the safe zone list here and the help, scheduled alerts and overview
            // screens below.
            Navigator.startIntent(navigator, context, new Intent(context, SafeZonesActivity.class));
        } else if (navigationAction instanceof ComingSoonAlertsAction) {
            // Both coming soon actions open the same ComingSoonActivity with no extras, so the two
            // classes differ only in type.
            Navigator.startIntent(navigator, context, new Intent(context, ComingSoonActivity.class));
        } else if (navigationAction instanceof SafeZoneManagementAction) {
            // SafeZoneManagementActivity.createIntent builds the intent from the id held in
            // SafeZoneArgs, and that id may be null because SafeZoneArgs does not check it.
            Intent createIntent = SafeZoneManagementActivity.createIntent(context, ((SafeZoneArgs) ((SafeZoneManagementAction) navigationAction).args).safeZoneId);
            // Guards the intent returned by createIntent before it is started.
            NullChecks.checkNotNullExpressionValue(createIntent, "createIntent(...)");
            Navigator.startIntent(navigator, context, createIntent);
        } else if (navigationAction instanceof SafeZoneHelpAction) {
            Navigator.startIntent(navigator, context, new Intent(context, SafeZoneHelpActivity.class));
        } else if (navigationAction instanceof SafeZonesFamilyMembersAction) {
            SafeZonesFamilyMembersActivity.Companion safeZonesFamilyMembersCompanion = SafeZonesFamilyMembersActivity.Companion;
            // The args are cast to SafeZoneEditArgs, so a SafeZonesFamilyMembersAction built with
            // any other args type throws ClassCastException.
            SafeZoneEditArgs safeZoneEditArgs = (SafeZoneEditArgs) ((SafeZonesFamilyMembersAction) navigationAction).args;
            Geofence geofence = safeZoneEditArgs.safeZone;
            boolean editMode = safeZoneEditArgs.editMode;
            safeZonesFamilyMembersCompanion.getClass();
            NullChecks.checkNotNullParameter(geofence, "safeZone");
            Intent intent = new Intent(context, SafeZonesFamilyMembersActivity.class);
            // The activity receives the geofence under EXTRA_SAFEZONE and the mode under
            // EXTRA_SAFEZONE_EDIT_MODE. The mode is true when the one-argument SafeZoneEditArgs
            // constructor was used.
            intent.putExtra("EXTRA_SAFEZONE", geofence);
            intent.putExtra("EXTRA_SAFEZONE_EDIT_MODE", editMode);
            Navigator.startIntent(navigator, context, intent);
        } else if (navigationAction instanceof ScheduledAlertsAction) {
            Navigator.startIntent(navigator, context, new Intent(context, ScheduledAlertsActivity.class));
        } else if (navigationAction instanceof ComingSoonFeatureAction) {
            Navigator.startIntent(navigator, context, new Intent(context, ComingSoonActivity.class));
        } else if (navigationAction instanceof ScheduledAlertsHelpAction) {
            Navigator.startIntent(navigator, context, new Intent(context, ScheduledAlertsHelpActivity.class));
        } else if (navigationAction instanceof EditScheduledAlertAction) {
            CreateEditScheduledAlertActivity.Companion createEditScheduledAlertCompanion = CreateEditScheduledAlertActivity.Companion;
            // The alert id comes from ScheduledAlertArgs and may be null, in which case a null
            // string extra is stored.
            String scheduledAlertId = ((ScheduledAlertArgs) ((EditScheduledAlertAction) navigationAction).args).scheduledAlertId;
            createEditScheduledAlertCompanion.getClass();
            Intent intent2 = new Intent(context, CreateEditScheduledAlertActivity.class);
            intent2.putExtra("EXTRA_SCHEDULED_ALERT_ID", scheduledAlertId);
            Navigator.startIntent(navigator, context, intent2);
        } else if (navigationAction instanceof LocationAlertsAction) {
            Navigator.startIntent(navigator, context, new Intent(context, LocationAlertsActivity.class));
        } else if (navigationAction instanceof ScheduledAlertDetailAction) {
            // Both scheduled alert views are shown as new fragments with no arguments, so the
            // detail fragment gets no alert id from this action.
            Navigator.showFragment(context, new ScheduledAlertDetailFragment());
        } else if (navigationAction instanceof ScheduledAlertListAction) {
            Navigator.showFragment(context, new ScheduledAlertsListFragment());
        }
    }
}
