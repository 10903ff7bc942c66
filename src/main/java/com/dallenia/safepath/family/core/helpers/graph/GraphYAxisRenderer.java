/*
 * Subclasses MPAndroidChart's YAxisRenderer without overriding anything, so the axis lines and
 * labels render as the library's defaults.
 */
package com.dallenia.safepath.family.core.helpers.graph;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The right-axis renderer that GraphDataHelper puts on its charts. */
public final class GraphYAxisRenderer extends YAxisRenderer {
    /**
     * The transformer maps axis values to pixel positions inside the handler's content area.
     */
    public GraphYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }
}
