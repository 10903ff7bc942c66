package com.dallenia.safepath.family.core.component;

import android.content.Context;
import android.widget.Toast;

/** A short message over the app; built on the application so it outlives the screen that shows it. */
public class MessageToast {
    private final Context context;
    private final String message;
    private final Integer iconRes;
    private final Integer duration;

    public MessageToast(Context context, String message, Integer iconRes, Integer duration) {
        this.context = context;
        this.message = message;
        this.iconRes = iconRes;
        this.duration = duration;
    }

    public void show() {
        Toast.makeText(context, message, duration != null ? duration : Toast.LENGTH_LONG).show();
    }
}
