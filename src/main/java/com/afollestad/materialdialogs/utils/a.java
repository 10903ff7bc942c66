package com.afollestad.materialdialogs.utils;

import android.app.Service;

import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;

/**
 * App helper kept under this name by the build that the tree came from: a check-in asked for by
 * push (the device sends its current state to the backend).
 */
public final class a {
    private a() {
    }

    public static void t(Service service) {
        PatchDataJobIntentService.enqueue(service);
    }
}
