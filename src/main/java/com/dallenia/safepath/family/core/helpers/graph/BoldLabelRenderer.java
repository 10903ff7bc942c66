package com.dallenia.safepath.family.core.helpers.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.core.content.g;
import androidx.work.impl.j0;

import com.github.mikephil.charting.components.o;
import com.github.mikephil.charting.components.p;
import com.github.mikephil.charting.utils.h;
import com.github.mikephil.charting.utils.j;
import com.dallenia.safepath.family.core.ColorRes;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import java.util.List;

import kotlin.text.s;

/**
 * X-axis renderer that bolds labels containing boldString, splits labels on newlines, and can
 * extend the axis line to the right.
 */
public final class BoldLabelRenderer extends com.github.mikephil.charting.renderer.f {

    public final Context context;

    public final String boldText;

    public final float extraLength;

    public final Paint.FontMetrics fontMetrics;

    public final Rect textBounds;

    public final float labelOffset;

    @Override
    public final void C(Canvas canvas, String text, float x, float y, com.github.mikephil.charting.utils.e anchor) {
        // A null canvas or null text falls through to the default drawing.
        if (canvas != null && text != null) {
            int regularColor;
            boolean isBold = NullChecks.contains(text, this.boldText);
            regularColor = ColorRes.E;
            // The label paint is shared across labels, so both branches set typeface and color
            // every time. Without that, a bold label would leave the next label bold too.
            if (isBold) {
                regularColor = ColorRes.C;
                Paint it = this.f;
                NullChecks.checkNotNullExpression(it, "mAxisLabelPaint");
                it.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                Object lock = g.a;
                it.setColor(androidx.core.content.b.a(this.context, regularColor));
                this.drawMultiLineLabel(it, text, x, y, anchor, canvas, true);
            } else {
                Paint it = this.f;
                NullChecks.checkNotNullExpression(it, "mAxisLabelPaint");
                it.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
                Object lock = g.a;
                it.setColor(androidx.core.content.b.a(this.context, regularColor));
                this.drawMultiLineLabel(it, text, x, y, anchor, canvas, false);
            }
        } else {
            super.C(canvas, text, x, y, anchor);
        }
    }

    @Override
    public final void E(Canvas canvas) {
        float extra = this.extraLength;
        // A zero or negative extra length keeps the default axis line.
        if (extra <= 0.0F) {
            super.E(canvas);
        } else {
            p it = this.i_2;
            if (it.r_2 && it.a) {
                Paint gridPaint = this.g_2;
                gridPaint.setColor(it.i_2);
                gridPaint.setStrokeWidth(it.j);
                gridPaint.setPathEffect(null);
                o position = it.F;
                // BOTH_SIDED draws both the top and the bottom line. Each line is extended to the
                // right by extraLength.
                if ((position == o.TOP || position == o.TOP_INSIDE || position == o.BOTH_SIDED) && canvas != null) {
                    RectF contentRect = ((j) this.b_2).b;
                    canvas.drawLine(contentRect.left, contentRect.top, contentRect.right + extra, contentRect.top, gridPaint);
                }

                position = it.F;
                if ((position == o.BOTTOM || position == o.BOTTOM_INSIDE || position == o.BOTH_SIDED) && canvas != null) {
                    RectF contentRect = ((j) this.b_2).b;
                    // The bottom line sits labelOffset below the content area rather than on its
                    // edge.
                    canvas.drawLine(contentRect.left, contentRect.bottom + this.labelOffset, contentRect.right + extra, contentRect.bottom + this.labelOffset, gridPaint);
                }
            }

        }
    }

    public BoldLabelRenderer(Context context, j viewPortHandler, p xAxis, h trans, String boldString, float extraLength) {
        super(viewPortHandler, xAxis, trans);
        NullChecks.checkNotNullParameter(boldString, "boldString");
        this.context = context;
        this.boldText = boldString;
        this.extraLength = extraLength;
        this.fontMetrics = new Paint.FontMetrics();
        this.textBounds = new Rect();
        this.labelOffset = j0.m0(this.context, ((float) 7));
    }

    /**
     * Places the text's top-left corner at (x, y), shifted by the anchor. For example, anchor
     * values 0.5 and 0.5 move it left by half the text width and up by half a line.
     */
    public final void drawMultiLineLabel(Paint paint, String formattedLabel, float x, float y, com.github.mikephil.charting.utils.e anchor, Canvas c, boolean bold) {
        int formattedLabelLength = formattedLabel.length();
        Rect output = this.textBounds;
        paint.getTextBounds(formattedLabel, 0, formattedLabelLength, output);
        float posX = 0.0F - output.left;
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        float lineHeight = paint.getFontMetrics(fontMetrics);
        float posY = 0.0F + (-fontMetrics.ascent);
        Paint.Align alignValue = paint.getTextAlign();
        NullChecks.checkNotNullExpression(alignValue, "getTextAlign(...)");
        // The offsets above assume left alignment, so alignment is forced here and the caller's
        // alignment is restored after drawing.
        paint.setTextAlign(Paint.Align.LEFT);
        if (anchor.b != 0.0F || anchor.c != 0.0F) {
            posX -= output.width() * anchor.b;
            posY -= lineHeight * anchor.c;
        }

        drawLabelLines(c, s.m0(formattedLabel, new String[]{"\n"}), x + posX, y + posY, paint, bold);
        paint.setTextAlign(alignValue);
    }

    public final void drawLabelLines(Canvas canvas, List lines, float posX, float posY, Paint paint, boolean bold) {
        if (lines.size() > 1) {
            // Center the first line over the second one
            float padding = (paint.measureText((String) lines.get(1)) - paint.measureText((String) lines.get(0))) / (bold ? 2.1F : 2.0F);
            paint.getTextSize();
            float xPadding = bold ? 1.1F * paint.getTextSize() : paint.getTextSize();
            float x = posX + xPadding;
            float y = posY + 1.5F * this.labelOffset;
            canvas.drawText((String) lines.get(0), padding + x, y, paint);
            canvas.drawText((String) lines.get(1), x, y + 1.2F * paint.getTextSize(), paint);
        } else {
            // A single line is pushed down by half of extraLength.
            canvas.drawText((String) lines.get(0), posX, posY + 0.5F * this.extraLength, paint);
        }

    }
}
