/*
 * Pairs a driving flag with the Date it applies to.
 */
package com.dallenia.safepath.family.core.data.model

import java.util.Date

data class DriveState(
        val driving: Boolean,
        val timestamp: Date
)
