package com.dallenia.safepath.family.core.data;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** Test set-up: the backend stand-in holding the given data, and the app pointed at it. */
final class Backend {
    private Backend() {
    }

    static BackendServer start(String json) {
        BackendServer server = BackendServer.shared();
        server.clear();
        server.load(json);
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        // the home base's own host ("circle" devices) is this server too
        app().sharedPreferencesProvider.get().edit()
                .putString("PREFS_CIRCLE_HOST_URL", server.baseUrl().replaceAll("^http://|/$", "")).commit();
        RetrofitServiceFactory.circleHostUrl = null;
        return server;
    }

    static ApplicationComponent app() {
        return ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }
}
