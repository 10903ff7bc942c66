package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import io.reactivex.rxjava3.core.Completable

/** Sends locate commands to the family's devices. */
interface DeviceLocateService {
    fun sendLocateCommand(udid: String?, command: LocateCommand): Completable
}
