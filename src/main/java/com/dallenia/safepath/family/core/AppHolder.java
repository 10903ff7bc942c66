package com.dallenia.safepath.family.core;

import android.app.Application;
import android.content.Context;

/** The running application, set once when it starts. */
public final class AppHolder {
    public static Application application;
    public static Context context;

    private AppHolder() {
    }
}
