// Stand-in for MPAndroidChart (see utils/Utils.java).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws one label under (or over) each integer x value and the axis line. */
public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || mXAxis.getValueFormatter() == null) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mViewPortHandler.contentTop() - mXAxis.getYOffset()
                : mViewPortHandler.contentBottom() + mXAxis.getYOffset();
        MPPointF anchor = top ? MPPointF.getInstance(0.5f, 1f) : MPPointF.getInstance(0.5f, 0f);
        // Labels go at x = 0 up to label count - 1 (6 by default, so 0..5) whatever the data
        // range, where the library spaces the labels over the axis range.
        for (int i = 0; i < mXAxis.getLabelCount(); i++) {
            float[] pts = {i, 0f};
            mTrans.pointValuesToPixel(pts);
            String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
            if (label != null && !label.isEmpty()) {
                drawLabel(c, label, pts[0], y, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        c.drawText(formattedLabel, x, y - metrics.ascent - lineHeight * anchor.y, mAxisLabelPaint);
    }

    /**
     * Draws no vertical grid lines even while they are enabled, unlike the library.
     */
    @Override
    public void renderGridLines(Canvas c) {
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        RectF rect = mViewPortHandler.getContentRect();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(rect.left, rect.top, rect.right, rect.top, mAxisLinePaint);
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, mAxisLinePaint);
        }
    }

    /**
     * X-axis limit lines are never drawn here, unlike the library.
     */
    @Override
    public void renderLimitLines(Canvas c) {
    }
}
