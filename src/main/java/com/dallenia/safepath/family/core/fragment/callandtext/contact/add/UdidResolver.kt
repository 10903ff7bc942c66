package com.dallenia.safepath.family.core.fragment.callandtext.contact.add

import com.dallenia.safepath.family.core.data.service.ContactService
import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** The udid of the device chosen for a new contact. */
class UdidResolver(val contactService: ContactService) {
    fun resolveUdid(deviceSelection: Device?): String? = deviceSelection?.udid
}
