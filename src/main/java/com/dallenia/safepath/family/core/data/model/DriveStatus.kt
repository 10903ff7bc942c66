/*
 * Holds a list of daily drive statistics and an optional score, both defaulting to empty.
 */
package com.dallenia.safepath.family.core.data.model

data class DriveStatus(
    val dailyDriveStatistics: List<DriveStatistic> = listOf(),
    val score: Score? = null
)
