package com.dallenia.safepath.family.core.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource;
import com.dallenia.safepath.family.core.data.service.LocationService;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Completable;

/**
 * Told of the location permissions the app holds (after boot, and when the user changes them);
 * keeps the last state reported, which the location features read. It is also the location
 * service that keeps whether this device shares its location, as the backend has it.
 */
public class LocationController implements LocationService {
    public final Context context;
    public final SharedPreferences preferences;
    private final DeviceRemoteSource remote;
    private final String udid;

    public LocationController(Context context, SharedPreferences preferences, DeviceRemoteSource remote, String udid) {
        this.context = context;
        this.preferences = preferences;
        this.remote = remote;
        this.udid = udid;
    }

    /** The flag "shareLocation" of this device's settings at the backend (off when not set). */
    @Override
    public Completable refreshShareLocation() {
        return remote.get(udid).flatMapCompletable(device -> Completable.fromAction(() -> {
            JsonObject data = device.getDataJson();
            boolean share = data != null && data.has("shareLocation") && data.get("shareLocation").getAsBoolean();
            preferences.edit().putBoolean("X-phonenear-share-location", share).apply();
        }));
    }

    public void onForegroundLocationGranted() {
        preferences.edit().putBoolean("X-phonenear-foreground-location", true).apply();
    }

    public void onForegroundLocationDenied() {
        preferences.edit().putBoolean("X-phonenear-foreground-location", false).apply();
    }

    public void onBackgroundLocationGranted() {
        preferences.edit().putBoolean("X-phonenear-background-location", true).apply();
    }

    /** userAction: the user denied it just now (false when the state is only found, as at boot). */
    public void onBackgroundLocationDenied(boolean userAction) {
        preferences.edit().putBoolean("X-phonenear-background-location", false).apply();
    }
}
