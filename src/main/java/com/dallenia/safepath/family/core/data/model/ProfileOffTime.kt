package com.dallenia.safepath.family.core.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

enum class ProfileOffTimeType { BedTimeWeekday, BedTimeWeekend, OffTime }

/** A period without internet on some weekdays: a bedtime or an off-time. */
class ProfileOffTime(
    val type: ProfileOffTimeType?,
    @SerializedName("enabled") val isEnabled: Boolean,
    val days: List<DayOfWeek>,
    @JsonAdapter(LocalTimeAdapter::class) val start: LocalTime?,
    @JsonAdapter(LocalTimeAdapter::class) val end: LocalTime?,
    val extensions: List<OffTimeExtension>?
)

/** A one-day shift of an off-time's start (a reward). */
class OffTimeExtension(
    @JsonAdapter(LocalDateAdapter::class) val date: LocalDate,
    @JsonAdapter(DurationAdapter::class) val start: Duration
)
