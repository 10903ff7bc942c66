package com.dallenia.safepath.family.core.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dispatches an action to its handler, and starts what the handler builds.
 */
public interface Navigator {
    void navigate(Context context, NavigationAction action);

    void start(Context context, Intent intent);

    /** The handlers start their screens through the navigator that called them. */
    static void startIntent(Navigator navigator, Context context, Intent intent) {
        navigator.start(context, intent);
    }

    /** Shows the fragment over the screen's content, and back returns to the screen. */
    static void showFragment(Context context, Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
