package com.dallenia.safepath.family.shared.helpers.date

import java.time.Instant

/** Date arithmetic of the shared screens. */
object DateHelper {
    @JvmStatic
    fun elapsedMillisSince(instant: Instant): Long = System.currentTimeMillis() - instant.toEpochMilli()
}
