/*
 * A thin wrapper over the profile-details API for drive scores and rankings. Dates are sent
 * through LocalDate.toString, which gives the ISO yyyy-MM-dd form.
 */
package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.core.data.model.DriveRank
import com.dallenia.safepath.family.core.data.model.DriveScore
import com.dallenia.safepath.family.core.data.remote.ProfileDetailsApi
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

/** A profile's drive score and the family's ranking, from the backend. */
class DriveService(private val api: ProfileDetailsApi) {
    fun getScore(profileId: Long, date: LocalDate): Single<DriveScore> = api.getDriveScore(profileId, date.toString())

    /**
     * A null date asks the same endpoint for a score without a day, which serves as the summary.
     */
    fun getScoreSummary(profileId: Long): Single<DriveScore> = api.getDriveScore(profileId, null)

    fun getRanking(date: LocalDate): Single<List<DriveRank>> = api.getDriveRanking(date.toString())
}
