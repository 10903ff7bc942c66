package com.dallenia.safepath.family.core.component.callandtext.compoundgraph

import com.dallenia.safepath.family.core.data.model.callandtext.PhoneUsageDay
import java.time.LocalDate

enum class CompoundGraphType {
    CALLS,
    TEXTS
}

/** The chart's input: counts by day, what it counts, and how many days before today the page's day is (the chart ends today). */
class CompoundGraphData(
    val usage: Map<LocalDate, PhoneUsageDay>,
    val type: CompoundGraphType,
    val dayOffset: Int,
    val isTexts: Boolean
)
