package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.shared.data.model.core.device.DeviceType

/** How long a kind of device's location counts as recent. */
interface LocationTimeoutService {
    fun getLocationTimeoutSeconds(type: DeviceType?): Long
}
