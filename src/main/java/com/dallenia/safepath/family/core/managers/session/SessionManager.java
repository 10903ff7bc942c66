package com.dallenia.safepath.family.core.managers.session;

/** Answers whether a user is signed in on this device. */
public class SessionManager {
    // Set once the device is registered after sign-in (RegisterJobIntentService).
    static final String LOGIN_COMPLETED = "X-phonenear-login-completed";

    public final SessionStore sessionStore;

    public SessionManager(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    // main screen: signing out ends the session and starts the app anew (the splash then shows
    // the tutorial)
    private android.content.Context context;

    public SessionManager(SessionStore sessionStore, android.content.Context context) {
        this(sessionStore);
        this.context = context;
    }

    public void signOut() {
        sessionStore.preferences.edit().remove(LOGIN_COMPLETED).apply();
        android.content.Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        start.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(start);
    }

    public boolean isLoggedIn() {
        return sessionStore.preferences.getBoolean(LOGIN_COMPLETED, false);
    }
}
