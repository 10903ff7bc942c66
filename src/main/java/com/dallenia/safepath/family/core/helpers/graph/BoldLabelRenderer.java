/*
 * Draws chart x-axis labels and extends the axis line to the right by a fixed extra length. A
 * label that contains a given string is drawn bold in a different colour, and labels are split at
 * newlines into up to two stacked lines. drawLabel picks the typeface and colour on the shared
 * axis label paint. drawMultiLineLabel then measures the text, applies the anchor and hands the
 * split lines to drawLabelLines. The font metrics and bounds objects are filled in place for each
 * label, and the label offset set in the constructor moves both the bottom axis line and two-line
 * labels down.
 */
package com.dallenia.safepath.family.core.helpers.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.work.impl.j0;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dallenia.safepath.family.core.ColorRes;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import java.util.List;

import kotlin.text.StringsKt;

public final class BoldLabelRenderer extends com.github.mikephil.charting.renderer.XAxisRenderer {

    public final Context context;

    public final String boldText;

    /**
     * When 0 or less, renderAxisLine falls back to the library's default line; single-line labels
     * are also pushed down by half this value.
     */
    public final float extraLength;

    public final Paint.FontMetrics fontMetrics;

    public final Rect textBounds;

    /**
     * Added below the content bottom for the bottom axis line and, scaled by 1.5, to the y of
     * two-line labels.
     */
    public final float labelOffset;

    @Override
    protected final void drawLabel(Canvas canvas, String text, float x, float y, MPPointF anchor, float angleDegrees) {
        if (canvas != null && text != null) {
            int regularColor;
            boolean isBold = NullChecks.contains(text, this.boldText);
            regularColor = ColorRes.E;
            // Both branches set the typeface style (1 is bold, 0 normal) and the colour every
            // time, because the paint is shared by all labels and would otherwise keep the
            // previous label's style.
            if (isBold) {
                regularColor = ColorRes.C;
                Paint it = this.mAxisLabelPaint;
                NullChecks.checkNotNullExpression(it, "mAxisLabelPaint");
                it.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                it.setColor(ContextCompat.getColor(this.context, regularColor));
                this.drawMultiLineLabel(it, text, x, y, anchor, canvas, true);
            } else {
                Paint it = this.mAxisLabelPaint;
                NullChecks.checkNotNullExpression(it, "mAxisLabelPaint");
                it.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
                it.setColor(ContextCompat.getColor(this.context, regularColor));
                this.drawMultiLineLabel(it, text, x, y, anchor, canvas, false);
            }
        } else {
            super.drawLabel(canvas, text, x, y, anchor, angleDegrees);
        }
    }

    @Override
    public final void renderAxisLine(Canvas canvas) {
        float extra = this.extraLength;
        if (extra <= 0.0F) {
            super.renderAxisLine(canvas);
        } else {
            XAxis it = this.mXAxis;
            if (it.isDrawAxisLineEnabled() && it.isEnabled()) {
                Paint gridPaint = this.mAxisLinePaint;
                gridPaint.setColor(it.getAxisLineColor());
                gridPaint.setStrokeWidth(it.getAxisLineWidth());
                gridPaint.setPathEffect(null);
                XAxisPosition position = it.getPosition();
                // BOTH_SIDED passes both this check and the bottom one, so it draws a top line and
                // a bottom line.
                if ((position == XAxisPosition.TOP || position == XAxisPosition.TOP_INSIDE || position == XAxisPosition.BOTH_SIDED) && canvas != null) {
                    RectF contentRect = this.mViewPortHandler.getContentRect();
                    canvas.drawLine(contentRect.left, contentRect.top, contentRect.right + extra, contentRect.top, gridPaint);
                }

                position = it.getPosition();
                if ((position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTTOM_INSIDE || position == XAxisPosition.BOTH_SIDED) && canvas != null) {
                    RectF contentRect = this.mViewPortHandler.getContentRect();
                    // The bottom line sits labelOffset below the content area and runs extra past
                    // its right edge.
                    canvas.drawLine(contentRect.left, contentRect.bottom + this.labelOffset, contentRect.right + extra, contentRect.bottom + this.labelOffset, gridPaint);
                }
            }

        }
    }

    public BoldLabelRenderer(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, String boldString, float extraLength) {
        super(viewPortHandler, xAxis, trans);
        NullChecks.checkNotNullParameter(boldString, "boldString");
        this.context = context;
        this.boldText = boldString;
        this.extraLength = extraLength;
        this.fontMetrics = new Paint.FontMetrics();
        this.textBounds = new Rect();
        this.labelOffset = j0.m0(this.context, ((float) 7));
    }

    public final void drawMultiLineLabel(Paint paint, String formattedLabel, float x, float y, MPPointF anchor, Canvas c, boolean bold) {
        int formattedLabelLength = formattedLabel.length();
        Rect output = this.textBounds;
        paint.getTextBounds(formattedLabel, 0, formattedLabelLength, output);
        // Starting at minus the bounds' left edge and minus the ascent puts the text's top-left
        // corner at the label point; for an ascent of -20 the text moves 20 down.
        float posX = 0.0F - output.left;
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        float lineHeight = paint.getFontMetrics(fontMetrics);
        float posY = 0.0F + (-fontMetrics.ascent);
        Paint.Align alignValue = paint.getTextAlign();
        NullChecks.checkNotNullExpression(alignValue, "getTextAlign(...)");
        // The anchor math assumes left alignment; the alignment saved just above is restored after
        // drawing.
        paint.setTextAlign(Paint.Align.LEFT);
        // An anchor of (0.5, 1) moves the text left by half its width and up by one line height.
        if (anchor.x != 0.0F || anchor.y != 0.0F) {
            posX -= output.width() * anchor.x;
            posY -= lineHeight * anchor.y;
        }

        drawLabelLines(c, StringsKt.split(formattedLabel, new String[]{"\n"}, false, 0), x + posX, y + posY, paint, bold);
        paint.setTextAlign(alignValue);
    }

    public final void drawLabelLines(Canvas canvas, List lines, float posX, float posY, Paint paint, boolean bold) {
        // With several lines only the first two are drawn, and the first is shifted right by half
        // the width difference: widths 30 and 60 give 15, or about 14.3 when bold.
        if (lines.size() > 1) {
            // Center the first line over the second one
            float padding = (paint.measureText((String) lines.get(1)) - paint.measureText((String) lines.get(0))) / (bold ? 2.1F : 2.0F);
            paint.getTextSize();
            // Both lines move right by the text size (10% more when bold), and the second sits 1.2
            // text sizes below the first.
            float xPadding = bold ? 1.1F * paint.getTextSize() : paint.getTextSize();
            float x = posX + xPadding;
            float y = posY + 1.5F * this.labelOffset;
            canvas.drawText((String) lines.get(0), padding + x, y, paint);
            canvas.drawText((String) lines.get(1), x, y + 1.2F * paint.getTextSize(), paint);
        } else {
            canvas.drawText((String) lines.get(0), posX, posY + 0.5F * this.extraLength, paint);
        }

    }
}
