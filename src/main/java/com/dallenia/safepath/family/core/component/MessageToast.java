package com.dallenia.safepath.family.core.component;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/** A short message over whatever screen shows, with an optional title and icon. */
public class MessageToast {
    private final Application application;
    private final String message;
    private final String title;

    public MessageToast(Application application, String message, String title, Drawable icon) {
        this.application = application;
        this.message = message;
        this.title = title;
    }

    public void show() {
        Toast.makeText(application, title == null ? message : title + "\n" + message, Toast.LENGTH_LONG).show();
    }
}
