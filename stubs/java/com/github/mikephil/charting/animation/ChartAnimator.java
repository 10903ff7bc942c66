// Stand-in for MPAndroidChart (see utils/Utils.java): no animation, full phase.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
