package com.dallenia.safepath.family.core.debug.billing;

import android.content.Context;

/** The debug settings: whether the debug overrides (server URLs and the like) are switched on. */
public final class BillingContent {
    private BillingContent() {
    }

    public static boolean isDebugEnabled(Context context) {
        return context.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
                .getBoolean("PREFS_DEBUG_ENABLED", false);
    }
}
