package com.dallenia.safepath.family.designsystem.component.dialog

import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Reads the device's 24-hour setting again at each resume, as the user may change it meanwhile. */
internal class TimePickerObserver(private val context: Context) : LifecycleEventObserver {
    var is24Hour: Boolean = DateFormat.is24HourFormat(context)
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME has an effect; every other lifecycle event is ignored.
        when (event) {
             Lifecycle.Event.ON_RESUME -> {
                 is24Hour = DateFormat.is24HourFormat(context)
             }
            else -> { }
        }
    }
}
