package com.dallenia.safepath.family.core.navigation;

import android.content.Context;

import java.util.Set;

/**
 * One feature's navigation: the action classes it handles, and how it opens the screen of each.
 */
public interface NavigationHandler {
    Set getActions();

    void handle(Navigator navigator, Context context, NavigationAction action);
}
