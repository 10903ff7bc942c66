/*
 * Wraps an intent for a notification tap as an immutable activity pending intent.
 */
package com.dallenia.safepath.family.core.notificationbar;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Pending intents for notification taps: immutable, one per intent. */
public final class PendingIntentFactory {
    private PendingIntentFactory() {
    }

    public static PendingIntent create(Context context, Intent intent) {
        // The request code is the intent's filter hash, so intents that differ in action, data or
        // component get separate pending intents, while equal ones update the extras of the
        // existing one.
        return PendingIntent.getActivity(context, intent.filterHashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
