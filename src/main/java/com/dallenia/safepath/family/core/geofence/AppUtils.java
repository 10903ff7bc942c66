package com.dallenia.safepath.family.core.geofence;

/** Small helpers shared by the app's parts. */
public final class AppUtils {
    private AppUtils() {
    }

    /** A hash map capacity that holds expectedSize entries without growing (load factor 0.75). */
    public static int growCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    // login SDK: a drawable of the app's resources
    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
