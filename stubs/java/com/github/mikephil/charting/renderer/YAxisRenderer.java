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

    private float valueAt(int index) {
        int steps = Math.max(1, mYAxis.getLabelCount() - 1);
        return mYAxis.getAxisMinimum() + mYAxis.mAxisRange * index / steps;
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
        for (int i = 0; i < mYAxis.getLabelCount(); i++) {
            String label = mYAxis.getValueFormatter().getAxisLabel(valueAt(i), mYAxis);
            if (label != null && !label.isEmpty()) {
                c.drawText(label, x, pixelY(valueAt(i)), mAxisLabelPaint);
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
        for (int i = 0; i < mYAxis.getLabelCount(); i++) {
            float y = pixelY(valueAt(i));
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
        for (LimitLine line : mYAxis.getLimitLines()) {
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            float y = pixelY(line.getLimit());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLimitLinePaint);
        }
    }
}
