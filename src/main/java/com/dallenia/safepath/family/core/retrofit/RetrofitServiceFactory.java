/*
 * Supplies base URLs and API paths, and builds Retrofit service proxies from one shared
 * Retrofit.Builder. Each URL getter caches its value in a static field. When debug mode is on, the
 * getter first reloads an override from the "shared_configuration" preferences, and it falls back
 * to a string resource when nothing is stored. Setters update both the cached field and the stored
 * override. createService joins the base URL and API path, while createServiceForHost substitutes
 * the circle host into a "{host}" placeholder; both go through the synchronized buildService.
 */
package com.dallenia.safepath.family.core.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.StringIds;
import com.dallenia.safepath.family.core.debug.billing.BillingContent;
import com.dallenia.safepath.family.core.retrofit.factories.AppCallAdapterFactory;
import com.dallenia.safepath.family.core.retrofit.factories.DataConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitServiceFactory {

    /**
     * Static caches shared by every instance; once set while debug mode is off, they are not
     * reread from preferences or resources.
     */
    public static String circleHostUrl;
    public static String baseUrl;
    public static String apiPath;
    public static String authApiPath;

    /**
     * A single builder is reused for every service, and buildService sets its baseUrl and client
     * before each build, so that method is synchronized to keep concurrent calls from mixing each
     * other's settings.
     */
    public final Retrofit.Builder retrofit;
    public final OkHttpClient client;

    /**
     * A null path is ignored, leaving both the cached value and the stored override unchanged; the
     * override is read back by getApiPath only in debug mode.
     */
    public static void setApiPath(String path) {
        if (path != null) {
            apiPath = path;
            synchronized (RetrofitServiceFactory.class) {
                getPrefs().edit().putString("PREFS_DEBUG_API_PATH", path).apply();
            }
        }
    }

    public static String getApiPath() {
        // In debug mode a stored override replaces the configured value
        if (BillingContent.isDebugEnabled(AppHolder.context)) {
            synchronized (RetrofitServiceFactory.class) {
                // In debug mode this overwrites the cache even with null when nothing is stored,
                // and the null then falls through to the string resource below.
                apiPath = getPrefs().getString("PREFS_DEBUG_API_PATH", null);
            }
        }
        if (apiPath == null) {
            apiPath = AppHolder.context.getString(StringIds.API_PATH);
        }
        return apiPath;
    }

    public static String getAuthApiPath() {
        // Follows the same debug override and resource fallback as getApiPath, using the
        // PREFS_DEBUG_AUTH_API_PATH key.
        if (BillingContent.isDebugEnabled(AppHolder.context)) {
            authApiPath = getPrefs().getString("PREFS_DEBUG_AUTH_API_PATH", null);
        }
        if (authApiPath == null) {
            authApiPath = AppHolder.context.getString(StringIds.AUTH_API_PATH);
        }
        return authApiPath;
    }

    public static void setBaseUrl(String path) {
        if (path != null) {
            baseUrl = path;
            synchronized (RetrofitServiceFactory.class) {
                getPrefs().edit().putString("PREFS_DEBUG_BASE_URL", path).apply();
            }
        }
    }

    public static String getBaseUrl() {
        if (BillingContent.isDebugEnabled(AppHolder.context)) {
            synchronized (RetrofitServiceFactory.class) {
                baseUrl = getPrefs().getString("PREFS_DEBUG_BASE_URL", null);
            }
        }
        if (baseUrl == null) {
            baseUrl = AppHolder.context.getString(StringIds.BASE_URL);
        }
        return baseUrl;
    }

    public static String getFullUrl() {
        // Plain concatenation with no separator added, so base "B/" and path "v1/" give "B/v1/";
        // any slashes must come from the stored values.
        return getBaseUrl() + getApiPath();
    }

    public static String getCircleHostUrl() {
        // The stored default is an empty string, which is non-null, so after the first call the
        // preference is not read again even if it later changes.
        if (circleHostUrl == null) {
            circleHostUrl = component().sharedPreferencesProvider.get().getString("PREFS_CIRCLE_HOST_URL", "");
        }
        return circleHostUrl;
    }

    public static RetrofitServiceFactory create() {
        ApplicationComponent component = component();
        return new RetrofitServiceFactory(component.gsonConverterFactoryProvider.get(),
                component.callAdapterFactoryProvider.get(),
                component.converterFactoryProvider.get(),
                component.httpClientProvider.get());
    }

    private static ApplicationComponent component() {
        return ((SecureFamilyApplication) AppHolder.application).getApplicationComponent();
    }

    /**
     * Retrofit consults converter factories in the order they are added, so the Gson converter is
     * asked before the data converter for each type.
     */
    public RetrofitServiceFactory(GsonConverterFactory gsonConverterFactory, AppCallAdapterFactory callAdapterFactory, DataConverterFactory converterFactory, OkHttpClient client) {
        this.client = client;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(callAdapterFactory);
        builder.addConverterFactory(gsonConverterFactory);
        builder.addConverterFactory(converterFactory);
        this.retrofit = builder;
    }

    public final Object createService(Class<?> service) {
        return buildService(service, getFullUrl(), client);
    }

    public static SharedPreferences getPrefs() {
        return AppHolder.context.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE);
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL it cannot parse or whose
     * path does not end in "/".
     */
    public final synchronized Object buildService(final Class<?> service, final String baseUrl, final OkHttpClient client) {
        retrofit.baseUrl(baseUrl);
        retrofit.client(client);
        return retrofit.build().create(service);
    }

    public final Object createServiceForHost(final Class<?> service, final String baseUrl, final OkHttpClient client) {
        String url = baseUrl;
        // Every "{host}" occurrence is replaced with the cached circle host, which may be an empty
        // string; baseUrl must be non-null.
        if (url.contains("{host}")) {
          url = baseUrl.replace("{host}", getCircleHostUrl());
        }
        return buildService(service, url, client);
    }

}
