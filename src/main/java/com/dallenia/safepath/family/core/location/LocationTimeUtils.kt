package com.dallenia.safepath.family.core.location

import android.location.Location
import java.time.Duration

object LocationTimeUtils {
    /** A location is recent when it was taken less than maxAge ago; no location is never recent. */
    @JvmStatic
    fun isRecent(location: Location?, maxAge: Duration): Boolean =
        location != null && System.currentTimeMillis() - location.time < maxAge.toMillis()
}
