package com.dallenia.safepath.family.shared

import com.dallenia.safepath.family.shared.data.model.core.device.Device
import java.time.Instant

/** Device facts the family screens read beyond the device model. */
class DeviceHelperService {
    /** When the device last raised an SOS; the backend sends no SOS time, so none is known. */
    fun getLastSosAt(device: Device): Instant? = null
}
