// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only from JitPack): the
// members the app calls, drawing bars and labels on a Canvas.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
