package com.dallenia.safepath.family.core.helpers.parentalcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.VpnService;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.services.LocalVpnService;

/** Parental control on this device: whether it is on, its start, and its stored values (the whitelist and its version). */
public class ParentalControlHelper {
    private final Context context;
    private final SharedPreferences store;

    public ParentalControlHelper(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("parental_control", Context.MODE_PRIVATE);
    }

    // device admin: parental control is on for a child's device, and runs through the local VPN once the user allowed it
    public boolean isEnabled() {
        return ((ActivityComponent) com.bumptech.glide.d.j1()).parentalControlStateHelperProvider.get().isParentalControlActive();
    }

    public boolean hasPermissions() {
        return VpnService.prepare(context) == null;
    }

    public void start() {
        LocalVpnService.start(context);
    }

    /** The stored value, or "" when there is none. */
    public String readString(String key) {
        return store.getString(key, "");
    }

    public void writeString(String key, String value) {
        store.edit().putString(key, value).commit();
    }
}
