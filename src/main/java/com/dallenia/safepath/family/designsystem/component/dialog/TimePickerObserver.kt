package com.dallenia.safepath.family.designsystem.component.dialog

import android.text.format.DateFormat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class TimePickerObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME has an effect; every other lifecycle event is ignored.
        when (event) {
             Lifecycle.Event.ON_RESUME -> {
                 DateFormat.is24HourFormat(null)
                 throw NullPointerException()
             }
            else -> { }
        }
    }
}
