package com.dallenia.safepath.family.core.activity.account

import com.dallenia.safepath.family.shared.data.model.core.device.Device
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/** A failed locate command of one device is logged and ends the chain as done. */
class DeviceLocateCompleteAction(val device: Device, val kind: Int) : Function<Throwable, Completable> {
    override fun apply(error: Throwable): Completable {
        Timber.w(error, "Locate command failed|udid:%s", device.udid)
        return Completable.complete()
    }
}
