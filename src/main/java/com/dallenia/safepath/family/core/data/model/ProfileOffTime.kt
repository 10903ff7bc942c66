package com.dallenia.safepath.family.core.data.model

import com.google.gson.annotations.JsonAdapter
import java.time.Duration
import java.time.LocalDate

/** A one-day shift of an off-time's start (a reward). */
class OffTimeExtension(
    @JsonAdapter(LocalDateAdapter::class) val date: LocalDate,
    @JsonAdapter(DurationAdapter::class) val start: Duration
)
