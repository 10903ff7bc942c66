/*
 * Routes the account settings, security settings and PIN-code actions to their activities through
 * Navigator.startIntent. getActions lists those three classes, and handle picks one branch by
 * runtime type in an else-if chain. At most one intent starts per call, and other actions start
 * none. The two marker actions send bare intents, while the PIN-code action adds its boolean.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.PinCodeActivity;
import com.dallenia.safepath.family.core.activity.settings.SecuritySettingsActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Set;

public final class SettingsNavigationHandler implements NavigationHandler {

    @Override
    public Set getActions() {
        return ClassSetKt.classSetOf(new Class[]{
                AccountSettingsAction.class,
                SecuritySettingsAction.class,
                PinCodeAction.class
        });
    }

    @Override
    public void handle(final Navigator navigator, final Context context, final NavigationAction action) {
        NullChecks.checkNotNullParameter(navigator, "navigator");
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(action, "action");

        if (action instanceof AccountSettingsAction) {
            Intent intent = new Intent(context, AccountSettingsActivity.class);
            Navigator.startIntent(navigator, context, intent);
        } else if (action instanceof SecuritySettingsAction) {
            Intent intent = new Intent(context, SecuritySettingsActivity.class);
            Navigator.startIntent(navigator, context, intent);
        } else if (action instanceof PinCodeAction) {
            PinCodeActivity.Companion companion = PinCodeActivity.Companion;
            // The cast holds because PinCodeAction always wraps its flag in PinCodeArgs; the value
            // is copied out before the intent is built.
            boolean extraInputState = ((PinCodeArgs) ((PinCodeAction) action).args).extraInputState;
            companion.getClass();
            Intent pinCodeIntent = new Intent(context, PinCodeActivity.class);
            // Sent under EXTRA_INPUT_STATE as a boolean extra, true or false exactly as given to
            // PinCodeAction.
            pinCodeIntent.putExtra("EXTRA_INPUT_STATE", extraInputState);
            Navigator.startIntent(navigator, context, pinCodeIntent);
        }
    }
}
