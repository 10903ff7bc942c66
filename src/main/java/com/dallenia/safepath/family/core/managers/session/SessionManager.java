package com.dallenia.safepath.family.core.managers.session;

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

    // push and receivers
    /** Ends the session on this device: the user is signed out. */
    public void endSession() {
        sessionStore.preferences.edit().putBoolean(LOGIN_COMPLETED, false).apply();
    }

    /** This device was taken off the account at the backend: only the local session is left to end. */
    public void logout() {
        endSession();
    }
}
