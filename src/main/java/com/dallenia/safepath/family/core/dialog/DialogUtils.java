package com.dallenia.safepath.family.core.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dallenia.safepath.family.core.R;

/** Dialogs shared by screens. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Tells that this kind of member can't be added from the app; cancelable: whether back or a tap outside closes it. */
    public static void showDialog(Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity).setMessage(R.string.add_member_profile_type_not_supported)
                .setPositiveButton(android.R.string.ok, null).setCancelable(cancelable).show();
    }
}
