package com.bumptech.glide;

import com.dallenia.safepath.family.core.AppHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * App helper kept under this name by the build that the tree came from: the application
 * component, for code that is not created by a screen (push handlers, services, callbacks).
 */
public final class d {
    private d() {
    }

    public static Object j1() {
        return ((GeneratedComponentManager<?>) AppHolder.application).generatedComponent();
    }
}
