package com.dallenia.safepath.family.core.data.model.callandtext

import com.dallenia.safepath.family.core.component.callandtext.compoundgraph.CompoundGraphType

/** What the calls-and-texts page shows. */
sealed class CallAndTextModel {
    /** The 7-day chart (graphData: counts by day) and the day's calls or texts. */
    class GraphAndActivityModel(
        val graphType: CompoundGraphType,
        val dayOffset: Int,
        val graphData: List<PhoneUsageDay> = emptyList(),
        val usageActivity: List<UsageActivityItem> = emptyList()
    ) : CallAndTextModel()
}

/** A row of the page's list: one call or text, with the number's contact state (allowed, blocked) where it has one. */
data class UsageActivityItem(val number: String?, val contactState: String?, val incoming: Boolean, val date: String?, val duration: Long)

object UsageViewModelHelper {
    /** The counts keyed by day, for the chart. */
    @JvmStatic
    fun toUsageViewModel(graphData: List<PhoneUsageDay>): Map<java.time.LocalDate, PhoneUsageDay> =
        graphData.filter { it.date != null }.associateBy { java.time.LocalDate.parse(it.date) }
}
