package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.SharedPreferences
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.data.service.PricePlanService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.google.gson.Gson
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.DayOfWeek
import java.time.LocalTime

/**
 * The bedtime rules being edited by the intro, editor and summary screens, which share this one
 * instance: the two rules wait in the temporary prefs until the summary saves them, and the flags
 * tell which rule was changed.
 */
class SetBedTimeSummaryViewModel(
    val pricePlanService: PricePlanService,
    val profileService: ProfileService,
    val preferences: SharedPreferences,
    private val gson: Gson
) {
    var weekendChangesMade = false
    var weeknightChangesMade = false
    var clearWeekendExtensions = false
    var clearWeeknightExtensions = false

    /** True once the rules of the opened profile are ready to edit. */
    val summaryUpdates: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /** True each time the summary saved the rules at the backend. */
    val bedTimeUpdated: PublishSubject<Boolean> = PublishSubject.create()

    fun hasChanges(): Boolean = weekendChangesMade || weeknightChangesMade

    fun onExplanationOpened(profileId: Long) {
        loadOffTimes(profileId)
        summaryUpdates.onNext(true)
    }

    /** Starts an edit: the profile's two rules (or, where it has none, a default one, off). */
    fun loadOffTimes(profileId: Long) {
        weekendChangesMade = false
        weeknightChangesMade = false
        clearWeekendExtensions = false
        clearWeeknightExtensions = false
        val offTimes = profileService.getProfile(profileId)?.data?.offTimes.orEmpty()
        saveOffTime(offTimes.lastOrNull { it.type == ProfileOffTimeType.BedTimeWeekday }
            ?: ProfileOffTime(ProfileOffTimeType.BedTimeWeekday, false,
                listOf(DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY),
                LocalTime.of(21, 0), LocalTime.of(7, 0)))
        saveOffTime(offTimes.lastOrNull { it.type == ProfileOffTimeType.BedTimeWeekend }
            ?: ProfileOffTime(ProfileOffTimeType.BedTimeWeekend, false, listOf(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY),
                LocalTime.of(22, 0), LocalTime.of(8, 0)))
    }

    fun getOffTime(type: ProfileOffTimeType): ProfileOffTime? =
        preferences.getString(key(type), null)?.let { gson.fromJson(it, ProfileOffTime::class.java) }

    fun saveOffTime(offTime: ProfileOffTime) {
        preferences.edit().putString(key(offTime.type), gson.toJson(offTime)).apply()
    }

    /** A reward (an extension of the rule) was given on it. */
    fun isRewardGiven(offTime: ProfileOffTime): Boolean = !offTime.extensions.isNullOrEmpty()

    private fun key(type: ProfileOffTimeType) =
        if (type == ProfileOffTimeType.BedTimeWeekend) "PREFS_TEMP_WEEKEND_PROFILE_OFF_TIME" else "PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME"
}
