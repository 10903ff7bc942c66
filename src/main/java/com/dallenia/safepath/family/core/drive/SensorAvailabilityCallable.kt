/*
 * Runs one of two tasks chosen by kind: 0 reports as a Boolean whether the device has a default
 * gyroscope sensor, and any other value returns the Android main-thread scheduler. The result is
 * typed Any, so callers must cast it to match the kind they passed.
 */
package com.dallenia.safepath.family.core.drive

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.dallenia.safepath.family.core.AppHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.Callable

class SensorAvailabilityCallable(val kind: Int) : Callable<Any> {
    override fun call(): Any {
        return when (kind) {
            0 -> {
                val context = AppHolder.application.applicationContext
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
            }
            else -> {
                AndroidSchedulers.mainThread()
            }
        }
    }
}
