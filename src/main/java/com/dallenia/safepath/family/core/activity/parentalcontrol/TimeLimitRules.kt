package com.dallenia.safepath.family.core.activity.parentalcontrol

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.DayLimit
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.PlatformTimeLimits
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.EditCustomTimeLimitsUiState

/** The platform already limits the day that dayLimit sets, so the new limit would replace it. */
fun PlatformTimeLimits.conflictsWith(dayLimit: DayLimit): Boolean = dayLimits.any { it.day == dayLimit.day }

/** The days that the edited state limits, with their minutes. */
fun EditCustomTimeLimitsUiState.toDayLimits(): List<DayLimit> =
    limits.mapNotNull { (day, minutes) -> minutes?.let { DayLimit(day.name, it) } }
