package kotlin.reflect;

import android.content.Context;

import com.dallenia.safepath.family.core.StringIds;

/**
 * The app's own text helper (not a kotlin-reflect class; the build merged it under this name):
 * the history's scheduled-alert texts show a location's accuracy through Z.
 */
public final class f0 {
    private f0() {
    }

    /** The accuracy in whole metres. */
    public static String Z(Context context, float accuracy) {
        return context.getString(StringIds.location_accuracy, Math.round(accuracy));
    }
}
