package com.att.securefamilyplus.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** Test set-up: the backend stand-in holding the given data, the app pointed at it; waiting for a screen's background call. */
final class OnboardingBackend {
    static final String FAMILY = "{\"account\":{\"id\":\"a1\",\"name\":\"Anna\",\"email\":\"anna@example.com\",\"password\":\"secret1\","
            + "\"otp\":\"123456\",\"phoneNumber\":\"+15555550101\",\"key\":\"k1\"}}";

    private OnboardingBackend() {
    }

    static BackendServer start(String json) {
        BackendServer server = BackendServer.shared();
        server.clear();
        server.load(json);
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        return server;
    }

    static ApplicationComponent app() {
        return ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** The next screen that the activity opens, waiting (up to 5 s) for its io work and main-thread result. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
