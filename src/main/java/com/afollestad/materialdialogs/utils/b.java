package com.afollestad.materialdialogs.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import kotlin.jvm.functions.Function1;

/** App helper under a library package name: a phone number for display. */
public final class b {
    private b() {
    }

    /**
     * A North American number as 800-555-0100, any other as its national digits, then passed
     * through transform; no number gives "".
     */
    public static String j(String phoneNumber, Function1<String, String> transform) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return "";
        }
        String digits;
        boolean northAmerican = true;
        try {
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(phoneNumber, "US");
            digits = PhoneNumberUtil.getInstance().getNationalSignificantNumber(number);
            northAmerican = number.getCountryCode() == 1;
        } catch (NumberParseException e) {
            digits = phoneNumber;
        }
        String formatted = northAmerican && digits.length() == 10
                ? digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6) : digits;
        return transform.invoke(formatted);
    }
}
