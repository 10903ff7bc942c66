package com.dallenia.safepath.family.core.data.model.drive

import android.os.Parcelable
import java.util.Date

/** An event of a drive: its kind, when it started and ended, and the path it covered. */
abstract class TripEvent(val type: TripEventType) : Parcelable {
    abstract val startedAt: Date
    abstract val endedAt: Date?
    abstract val path: String?
}
