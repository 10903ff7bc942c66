package com.att.halox.common.beans;

import android.text.TextUtils;

/**
 * Account kinds by the domain of a user id. Ids without an e-mail of their own are kept with a
 * dummy domain (e.g. "@slid.dum"); the form and the saved-user lists show them without it.
 */
public enum AccountTypes {
    SLID("@slid.dum", "slid"),
    DTV("@dtv.dum", "dtv"),
    EMAIL("", "email");

    private final String domain;
    private final String adobeName;

    AccountTypes(String domain, String adobeName) {
        this.domain = domain;
        this.adobeName = adobeName;
    }

    /** The id as the user typed it: a dummy domain at its end is taken off. */
    public static String removeDummyUserIdDomain(String userId) {
        if (TextUtils.isEmpty(userId)) return userId;
        for (AccountTypes type : values()) {
            if (!type.domain.isEmpty() && userId.toLowerCase().endsWith(type.domain)) {
                return userId.substring(0, userId.length() - type.domain.length());
            }
        }
        return userId;
    }

    public static AccountTypes getAccountTypeByUserIdDomain(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            for (AccountTypes type : values()) {
                if (!type.domain.isEmpty() && userId.toLowerCase().endsWith(type.domain)) return type;
            }
        }
        return EMAIL;
    }

    /** The account kind's name in usage metrics. */
    public static String getAdobeAccountType(AccountTypes type) {
        return type == null ? EMAIL.adobeName : type.adobeName;
    }
}
