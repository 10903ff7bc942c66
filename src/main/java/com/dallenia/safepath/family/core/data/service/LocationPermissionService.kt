package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.shared.data.model.core.device.DeviceType
import io.reactivex.rxjava3.core.Single

/** Whether the family's plan lets a kind of device be located. */
interface LocationPermissionService {
    fun isLocateEnabled(type: DeviceType?): Single<Boolean>
}
