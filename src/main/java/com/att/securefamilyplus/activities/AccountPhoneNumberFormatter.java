/*
 * Stateless RxJava callback with two roles. As a Consumer it logs a received Throwable through
 * Timber at error level, and as a Function it maps an Account to its phone number formatted in
 * E.164. The class has no fields, so the two static instances behave identically and either one
 * works in either role.
 */
package com.att.securefamilyplus.activities;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import timber.log.Timber;

public final class AccountPhoneNumberFormatter implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
    public static final AccountPhoneNumberFormatter formattingInstance = new AccountPhoneNumberFormatter();
    public static final AccountPhoneNumberFormatter loggingInstance = new AccountPhoneNumberFormatter();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        NullChecks.checkNotNullParameter(th, "it");
        Timber.Forest.e(th);
    }

    @Override
    public Object apply(Object obj) {
        Account account = (Account) obj;
        NullChecks.checkNotNullParameter(account, "account");
        Phonenumber.PhoneNumber phoneNumber = account.getPhoneNumber();
        return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }
}
