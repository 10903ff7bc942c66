package com.dallenia.safepath.family.core.data.model

import com.google.gson.annotations.JsonAdapter
import java.time.DayOfWeek
import java.time.Duration

/** Daily time allowed for a blockable category ("all" for everything) on some weekdays. */
class ProfileTimeLimit(
    val blockable: String,
    val days: List<DayOfWeek>,
    @JsonAdapter(DurationAdapter::class) val duration: Duration
)
