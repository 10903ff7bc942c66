package androidx.work.impl;

import android.content.Context;
import android.util.TypedValue;

/** The app's own view helpers, kept under this name by the build that the tree came from. */
public final class j0 {
    private j0() {
    }

    /** dp to pixels on the context's display. */
    public static float m0(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The integer value of a theme attribute (e.g. an animation duration) in the context's theme. */
    public static int I(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
