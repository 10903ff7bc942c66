package com.afollestad.materialdialogs.utils;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.dallenia.safepath.family.core.helpers.ToolbarBuilder;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;

/**
 * App helper kept under this name by the build that the tree came from: a check-in asked for by
 * push (the device sends its current state to the backend), a screen's toolbar builder, and a
 * view looked up in a layout.
 */
public final class a {
    private a() {
    }

    public static void t(Service service) {
        PatchDataJobIntentService.enqueue(service);
    }

    public static ToolbarBuilder f0(Activity activity) {
        return ToolbarBuilder.with(activity);
    }

    public static <T extends View> T x(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
