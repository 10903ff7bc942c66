package com.dallenia.safepath.family.core.data.model.callandtext

import com.google.i18n.phonenumbers.Phonenumber

/** A contact that a child's device may call or text (state "allowed") or not ("blocked"). */
class UsageControlsContact(var state: String?) {
    var phoneNumber: Phonenumber.PhoneNumber? = null
    var deviceId: String? = null
}
