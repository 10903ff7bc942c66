package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui

import java.time.DayOfWeek

/** The custom limits being edited (minutes a day; null: no limit that day) and whether the overwrite warning shows. */
data class EditCustomTimeLimitsUiState(
    val limits: Map<DayOfWeek, Int?>,
    val showChildOverwriteWarning: Boolean = false
)
