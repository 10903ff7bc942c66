/*
 * Subclasses MPAndroidChart's BarChartRenderer without overriding any drawing, so bars look
 * exactly as the library draws them.
 */
package com.dallenia.safepath.family.core.helpers.graph;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The bar renderer that GraphDataHelper puts on its charts. */
public final class GraphBarRenderer extends BarChartRenderer {
    /**
     * The chart supplies the data, the animator the drawing phase, and the handler the content
     * area.
     */
    public GraphBarRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
