package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import java.time.LocalDate

/** A profile's parental-control settings, as the backend keeps them under the profile's "data". */
class ProfileData {
    @SerializedName("internetEnabled")
    var isInternetEnabled: Boolean = true

    @SerializedName("filtersEnabled")
    var isFiltersEnabled: Boolean = false

    var ageGroup: ProfileAgeGroup? = null

    @SerializedName("offTimesEnabled")
    var isOffTimesEnabled: Boolean = false

    var offTimes: List<ProfileOffTime>? = null

    @SerializedName("timeLimitsEnabled")
    var isTimeLimitsEnabled: Boolean? = null

    var timeLimits: List<ProfileTimeLimit>? = null

    var reward: ProfileReward? = null

    var networkLimits: List<NetworkLimit>? = null

    fun countEnabledNetworkLimits(): Int = networkLimits?.count { it.enabled } ?: 0
}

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
