package com.dallenia.safepath.family.core.data.model;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/** The family's account: who holds it and how to reach them. */
public class Account {
    private String id;
    private String name;
    private String email;
    // E.164, as the backend keeps it
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /** The account's number, or null when it has none or it is not a number. */
    public Phonenumber.PhoneNumber getPhoneNumber() {
        if (phoneNumber == null) {
            return null;
        }
        try {
            return PhoneNumberUtil.getInstance().parse(phoneNumber, null);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
