package com.dallenia.safepath.family.core.data.model

/** The kinds of period in which a child's device use is blocked. */
enum class MonitoringPeriodType {
    BedTime,
    OffTime
}
