package com.afollestad.materialdialogs.utils;

import android.app.Activity;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.dallenia.safepath.family.core.helpers.ToolbarBuilder;

/** App helper under a library package name: a screen's toolbar builder, and a view looked up in a layout. */
public final class a {
    private a() {
    }

    public static ToolbarBuilder f0(Activity activity) {
        return ToolbarBuilder.with(activity);
    }

    public static <T extends View> T x(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
