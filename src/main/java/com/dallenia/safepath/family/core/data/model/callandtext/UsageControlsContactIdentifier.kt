package com.dallenia.safepath.family.core.data.model.callandtext

import com.google.i18n.phonenumbers.Phonenumber

/** The body of an add-contact request: the number (E.164) and its state. */
class UsageControlsContactIdentifier(phoneNumber: Phonenumber.PhoneNumber?, val state: String?) {
    val phoneNumber: String? = phoneNumber?.let { "+" + it.countryCode + it.nationalNumber }
}
