package com.dallenia.safepath.family.core.data.model

import com.google.gson.annotations.JsonAdapter
import java.time.Duration
import java.time.LocalDate

/** Extra time granted to a profile. */
class ProfileReward(val timeLimits: List<RewardTimeLimit>?)

/** Extra minutes for one blockable category on one day. */
class RewardTimeLimit(
    val blockable: String?,
    @JsonAdapter(LocalDateAdapter::class) val date: LocalDate?,
    @JsonAdapter(DurationAdapter::class) val duration: Duration?
)

/** A data or usage limit on the carrier network. */
class NetworkLimit(val enabled: Boolean)
