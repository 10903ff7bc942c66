package com.dallenia.safepath.family.core.util

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

object DateFormatUtils {
    /** A phone number in E.164 form for lookups (in the device's region when it has no country code); as given when it can't be read. */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String): String {
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.format(util.parse(phoneNumber, Locale.getDefault().country), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: Exception) {
            phoneNumber
        }
    }
}
