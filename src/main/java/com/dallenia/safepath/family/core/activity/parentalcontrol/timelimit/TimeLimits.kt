package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory

/** The daily limit (minutes) of one day of the week ("MONDAY"). */
data class DayLimit(val day: String, val minutes: Int)

/** The limits that one platform (a device kind, or "all") has in a category. */
data class PlatformTimeLimits(val platform: String, val dayLimits: List<DayLimit>)

/** A category's limits, by platform. */
data class CategoryTimeLimits(val category: ParentalControlCategory, val platforms: List<PlatformTimeLimits>)
