package com.dallenia.safepath.family.shared.helpers.date

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** Times of the history's scheduled-alert texts, in the device's 12- or 24-hour setting. */
object DateHelpers {
    @JvmStatic
    fun formatAlertTime(time: Date?, context: Context): String =
        if (time == null) "" else DateFormat.getTimeFormat(context).format(time)

    /** The time of day of a location (epoch milliseconds); empty without one. */
    @JvmStatic
    fun formatLocationTime(context: Context, time: Long?): String = formatAlertTime(time?.let { Date(it) }, context)
}
