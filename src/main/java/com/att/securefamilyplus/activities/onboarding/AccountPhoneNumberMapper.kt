package com.att.securefamilyplus.activities.onboarding

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.rxjava3.functions.Function

/**
 * Pulls the phone number from an account; an account without one fails the mapping, as Rx
 * carries no null.
 */
object AccountPhoneNumberMapper : Function<Account, PhoneNumber> {
    override fun apply(account: Account): PhoneNumber = account.phoneNumber
}
