package com.google.crypto.tink.aead;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.core.text.HtmlCompat;

/**
 * The app's own text helper (not a Tink class; the build merged it under this name): the history
 * texts of com.google.firebase.b write a string resource, formatted with its arguments, through it.
 */
public final class q {
    private q() {
    }

    /** Appends the resource formatted with args, read as HTML with the given HtmlCompat flags. */
    public static void q(Context context, int stringResource, Object[] args, int flags, SpannableStringBuilder builder) {
        builder.append(HtmlCompat.fromHtml(context.getString(stringResource, args), flags));
    }
}
