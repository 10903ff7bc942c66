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

    // login SDK: the device identifier kept in the SDK's encrypted default store
    public static String h() {
        androidx.security.crypto.EncryptedSharedPreferences prefs = com.google.android.gms.dynamite.e.k0("attsdk_default");
        return prefs == null ? null : prefs.getString("attsdk_device_identifier", null);
    }

    public static void n(String deviceIdentifier) {
        androidx.security.crypto.EncryptedSharedPreferences prefs = com.google.android.gms.dynamite.e.k0("attsdk_default");
        if (prefs != null) prefs.edit().putString("attsdk_device_identifier", deviceIdentifier).apply();
    }
}
