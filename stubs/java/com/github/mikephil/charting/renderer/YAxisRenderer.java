// Stand-in for MPAndroidChart (see utils/Utils.java).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Evenly spaced labels and grid lines over the axis range, and the limit lines. */
public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    /**
     * The label values as the library places them: every multiple, within the range, of a round
     * interval near range / label count (0..10 over 10 labels: 0, 1, ... 10; 0..90: 0, 10, ... 90).
     */
    private java.util.List<Float> axisValues() {
        // Ignores the forced label count set by setLabelCount(count, true), which in the library
        // spaces exactly that many labels evenly from minimum to maximum.
        java.util.List<Float> values = new java.util.ArrayList<>();
        double interval = roundToNextSignificant(mYAxis.mAxisRange / mYAxis.getLabelCount());
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            // one order of magnitude up, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * magnitude);
        }
        if (interval <= 0) {
            return values;
        }
        double last = Math.nextUp(Math.floor(mYAxis.getAxisMaximum() / interval) * interval);
        for (double v = Math.ceil(mYAxis.getAxisMinimum() / interval) * interval; v <= last; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    /** The number rounded to one significant digit (0.93 gives 0.9, 87 gives 90). */
    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(Math.abs(number)));
        float magnitude = (float) Math.pow(10, 1 - (int) d);
        return Math.round(number * magnitude) / magnitude;
    }

    private float pixelY(float value) {
        float[] pts = {0f, value};
        mTrans.pointValuesToPixel(pts);
        return pts[1];
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || mYAxis.getValueFormatter() == null) {
            return;
        }
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean right = mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        mAxisLabelPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float x = right ? mViewPortHandler.contentRight() + mYAxis.getXOffset()
                : mViewPortHandler.contentLeft() - mYAxis.getXOffset();
        for (float value : axisValues()) {
            String label = mYAxis.getValueFormatter().getAxisLabel(value, mYAxis);
            if (label != null && !label.isEmpty()) {
                // The text baseline sits on the value's line, where the library shifts each label
                // down to centre it on that line.
                c.drawText(label, x, pixelY(value), mAxisLabelPaint);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
        for (float value : axisValues()) {
            float y = pixelY(value);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT
                ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        // Draws every limit line, even one turned off with setEnabled(false), where the library
        // skips disabled ones.
        for (LimitLine line : mYAxis.getLimitLines()) {
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            float y = pixelY(line.getLimit());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLimitLinePaint);
        }
    }
}
