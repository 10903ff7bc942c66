package com.dallenia.safepath.family.core.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/** Sending an invitation: whether the backend delivered it, else the SMS composer's intent. */
public final class InviteHelper {
    private InviteHelper() {
    }

    public static boolean isDelivered(InvitationResponse response) {
        return response != null && "DELIVERED".equals(response.status);
    }

    /** An SMS to the number (E.164), with the message as its text; the composer asks for a number when there is none. */
    public static Intent createSmsIntent(Context context, String message, Phonenumber.PhoneNumber number) {
        String to = number == null ? "" : PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to)).putExtra("sms_body", message);
    }
}
