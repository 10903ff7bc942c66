/*
 * Keeps the app's translated texts in shared preferences. loadLocalization downloads the string
 * map for a locale and stores it as JSON together with the locale's language code. getLocalization
 * and getLanguage read those two entries back. A missing or unparsable text entry gives an empty
 * map, and a missing language gives an empty string.
 */
package com.dallenia.safepath.family.core.data.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.remote.LocalizationApi;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class LocalizationServiceImpl implements LocalizationService {
    public final EventBus eventBus;
    public final SharedPreferences preferences;

    public LocalizationServiceImpl(EventBus eventBus, SharedPreferences preferences) {
        this.eventBus = eventBus;
        this.preferences = preferences;
    }

    public final Map<String, String> getLocalization() {
        TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {
        };

        // This empty map is returned when nothing is stored or the stored JSON fails to parse.
        Map<String, String> localization = new HashMap<String, String>();
        String content = preferences.getString("safepath-localization", null);
        if (content != null) {
            try {
                // The anonymous token subclass keeps the Map<String, String> type argument that
                // Gson needs to rebuild the map.
                localization = new Gson().fromJson(content, token.getType());
            } catch (JsonParseException error) {
                Object[] argv = {};
                Timber.e(error, "getLocalization: json parsing error", argv);
            }
        }
        return localization;
    }

    public final String getLanguage() {
        return preferences.getString("safepath-language", "");
    }

    /**
     * One completable chain: the server's texts for the locale are read and stored with its
     * language; a failure is logged and handed on.
     */
    public final Completable loadLocalization(Locale locale) {
        return Completable
                .fromAction(() -> {
                    LocalizationApi api = (LocalizationApi) RetrofitServiceFactory.create().createService(LocalizationApi.class);
                    // blockingGet waits for the answer inside the action on the subscription
                    // thread, and an error it throws fails the Completable before anything is
                    // stored.
                    Map<String, String> localization = api.getLocalization(locale.toLanguageTag()).blockingGet();
                    // Both entries go in one edit, so the texts and the language are written
                    // together. The language is the bare code, so a locale tagged en-US stores en.
                    preferences.edit()
                            .putString("safepath-localization", new Gson().toJson(localization))
                            .putString("safepath-language", locale.getLanguage())
                            .apply();
                })
                .doOnError(error -> Timber.e(error, "loadLocalization: %s", locale));
    }
}
