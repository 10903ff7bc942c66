package com.dallenia.safepath.family.core.data.service;

import android.content.SharedPreferences;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.activity.profile.ProfileCreateRefresher;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class LocalizationServiceImpl implements LocalizationService {
    public final EventBus eventBus;
    public final SharedPreferences preferences;

    public LocalizationServiceImpl(EventBus eventBus, SharedPreferences preferences) {
        this.eventBus = eventBus;
        this.preferences = preferences;
    }

    /**
     * Never null. It is empty when nothing is stored or the stored JSON fails to parse. Parse
     * errors are logged, not thrown.
     */
    public final Map<String, String> getLocalization() {
        TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {
        };

        Map<String, String> localization = new HashMap<String, String>();
        String content = preferences.getString("safepath-localization", null);
        if (content != null) {
            try {
                localization = androidx.activity.t.M().fromJson(content, token.getType());
            } catch (JsonParseException error) {
                Object[] argv = {};
                timber.log.a.a_4.f(error, "getLocalization: json parsing error", argv);
            }
        }
        return localization;
    }

    public final String getLanguage() {
        // Returns "" when no language has been saved.
        return preferences.getString("safepath-language", "");
    }

    /**
     * One completable chain: the locale action runs, then the listener, then the refresher.
     */
    public final io.reactivex.rxjava3.core.b loadLocalization(Locale locale) {
        return io.reactivex.rxjava3.core.b
                .u(new com.dallenia.safepath.family.core.activity.base.LocaleAction(this, locale, 2))
                .o(new com.att.securefamilyplus.activities.LocalizationListener(this, 9))
                .p(new ProfileCreateRefresher(this, 2));
    }
}
