package com.dallenia.safepath.family.core.retrofit.errors;

import android.content.Context;

import com.dallenia.safepath.family.core.geofence.ClassSetKt;

/** Maps a failure to the kind of error a screen shows, and that kind to its text. */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static ErrorType map(Throwable throwable) {
        return ClassSetKt.isNetworkError(throwable) ? ErrorType.NO_CONNECTION : ErrorType.UNKNOWN;
    }

    public static String getErrorMessage(Context context, ErrorType errorType) {
        return context.getString(errorType.messageId);
    }
}
