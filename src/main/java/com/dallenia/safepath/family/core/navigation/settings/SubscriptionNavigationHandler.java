/*
 * Opens either the subscription settings screen or the subscription cancellation screen, depending
 * on which of two marker actions arrives. getActions lists both classes, and handle picks at most
 * one target class by runtime type. It builds an intent with no extras and passes it to
 * Navigator.startIntent. Any other action type leaves the intent null, so the final check skips
 * navigation.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.settings.subscription.SubscriptionSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.subscriptioncancelation.SubscriptionCancellationSettingsActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

public final class SubscriptionNavigationHandler implements NavigationHandler {

    @Override
    public Set getActions() {
        // Neither class declares arguments, so handle needs no casts to read args.
        return ClassSetKt.classSetOf(new Class[]{
                SubscriptionSettingsAction.class,
                SubscriptionCancellationAction.class
        });
    }

    @Override
    public void handle(final Navigator navigator, final Context context, final NavigationAction action) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(action, "action");

        // Null means no branch matched; only a non-null intent reaches Navigator.startIntent
        // below.
        Intent intent = null;

        if (action instanceof SubscriptionSettingsAction) {
            SubscriptionSettingsActivity.Companion.getClass();
            intent = new Intent(context, SubscriptionSettingsActivity.class);

        } else if (action instanceof SubscriptionCancellationAction) {
            SubscriptionCancellationSettingsActivity.Companion.getClass();
            intent = new Intent(context, SubscriptionCancellationSettingsActivity.class);
        }

        if (intent != null) {
            Navigator.startIntent(navigator, context, intent);
        }
    }
}
