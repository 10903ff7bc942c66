// Stand-in for MPAndroidChart (see utils/Utils.java).
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the content area. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Values in pairs (x, y) are replaced by their pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft()
                    + (pts[i] - xMin) / xRange * mViewPortHandler.getContentRect().width();
            pts[i + 1] = mViewPortHandler.contentBottom()
                    - (pts[i + 1] - yMin) / yRange * mViewPortHandler.getContentRect().height();
        }
    }
}
