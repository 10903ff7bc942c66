package com.att.securefamilyplus.events;

import com.dallenia.safepath.family.core.event.ServiceEventMessage;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

/** Sign-up refused because the number is not the primary line of its carrier account. */
public class AccountNotPrimaryEvent extends ServiceEventMessage {
    private final String phoneNumber;

    public AccountNotPrimaryEvent(String action, ErrorType errorType, String phoneNumber) {
        super(action, errorType);
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
