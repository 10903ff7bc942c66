package com.dallenia.safepath.family.core;

import android.app.Application;
import android.content.Context;

import com.dallenia.safepath.family.core.navigation.NavigatorRegistry;

/** The running application, set once when it starts. */
public final class AppHolder {
    public static Application application;
    public static Context context;
    /** The navigation registry, filled at start. */
    public static NavigatorRegistry navigation;

    private AppHolder() {
    }
}
