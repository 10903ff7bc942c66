/*
 * Inflates a layout holding a bar chart and an info icon, turns CompoundGraphData into one value
 * per day for the seven days ending today, and hands those to GraphDataHelper, which builds the
 * labels and entries and sets up the chart.
 */
package com.dallenia.safepath.family.core.component.callandtext.compoundgraph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.helpers.graph.GraphDataHelper
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import java.time.LocalDate

/** The 7-day bar chart of calls or texts, drawn by the chart helpers, with an info icon. */
class CompoundGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val chart: BarChart
    private val infoIcon: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_compound_graph, this, true)
        chart = findViewById(R.id.bar_chart)
        infoIcon = findViewById(R.id.info_icon)
    }

    fun setData(data: CompoundGraphData) {
        // GraphDataHelper labels the seven days up to today, whichever day the page shows
        val lastDay = LocalDate.now()
        val log = LinkedHashMap<LocalDate, Double>()
        // Oldest first into a LinkedHashMap, so the helper receives the days in display order; a
        // day missing from usage counts as zero.
        for (back in 6 downTo 0) {
            val day = lastDay.minusDays(back.toLong())
            val usage = data.usage[day]
            // isTexts, not type, chooses which count is charted.
            log[day] = (if (data.isTexts) usage?.texts else usage?.calls)?.toDouble() ?: 0.0
        }
        val chartData = GraphDataHelper.buildChartData(context, log)
        val labels = ArrayList<Any?>(chartData.first as List<*>)
        val entries = ArrayList<Any?>(chartData.second as List<*>)
        // The largest bar value, or 0 with no entries, goes to setupBarChart as its last argument.
        val max = entries.maxOfOrNull { (it as BarEntry).y } ?: 0f
        GraphDataHelper.setupBarChart(chart, labels, entries, null, null, max)
    }

    fun setInfoIconClickListener(listener: OnClickListener) {
        infoIcon.setOnClickListener(listener)
    }
}
