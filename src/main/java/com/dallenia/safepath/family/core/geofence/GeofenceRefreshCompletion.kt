package com.dallenia.safepath.family.core.geofence

import timber.log.Timber

/** Told when a geofence refresh job has finished. */
object GeofenceRefreshCompletion {
    @JvmStatic
    fun complete(result: Any?) {
        Timber.d("geofence refresh done %s", result ?: "")
    }
}
