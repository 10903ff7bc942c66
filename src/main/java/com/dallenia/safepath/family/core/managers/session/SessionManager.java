package com.dallenia.safepath.family.core.managers.session;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;

/** Answers whether a user is signed in on this device. */
public class SessionManager {
    // Set once the device is registered after sign-in (RegisterJobIntentService).
    static final String LOGIN_COMPLETED = "X-phonenear-login-completed";

    public final SessionStore sessionStore;

    public SessionManager(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    public boolean isLoggedIn() {
        return sessionStore.preferences.getBoolean(LOGIN_COMPLETED, false);
    }

    // settings (password re-check): the fresh sign-in is kept for the next request that needs it
    static final String AUTH_ACCESS_TOKEN = "X-phonenear-auth-access-token";
    static final String AUTH_REFRESH_TOKEN = "X-phonenear-auth-refresh-token";

    public void saveAuthenticationResult(AuthenticationResult authentication) {
        sessionStore.preferences.edit()
                .putString(AUTH_ACCESS_TOKEN, authentication.getAccessToken())
                .putString(AUTH_REFRESH_TOKEN, authentication.getRefreshToken())
                .apply();
    }

    public String getAuthenticationToken() {
        return sessionStore.preferences.getString(AUTH_ACCESS_TOKEN, null);
    }
}
