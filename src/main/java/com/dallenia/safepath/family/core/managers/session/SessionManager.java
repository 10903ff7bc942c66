package com.dallenia.safepath.family.core.managers.session;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService;

/** Answers whether a user is signed in on this device. */
public class SessionManager {
    // Set once the device is registered after sign-in (RegisterJobIntentService).
    static final String LOGIN_COMPLETED = "X-phonenear-login-completed";

    public final SessionStore sessionStore;

    public SessionManager(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    // main screen: the drawer's sign-out is logout (the session ends here and at the backend)
    public void signOut() {
        logout();
    }

    public boolean isLoggedIn() {
        return sessionStore.preferences.getBoolean(LOGIN_COMPLETED, false);
    }

    // settings (password re-check): the fresh sign-in is kept for the next request that needs it
    public void saveAuthenticationResult(AuthenticationResult authentication) {
        setAuthentication(authentication.getToken(), authentication.getAccountKey());
    }

    public String getAuthenticationToken() {
        return getToken();
    }

    // onboarding: the session that sign-in or sign-up opens (the auth server's token and the
    // account key that registers devices), and its end
    static final String TOKEN = "X-phonenear-token";
    static final String ACCOUNT_KEY = "X-phonenear-account-key";

    public void setAuthentication(String token, String accountKey) {
        sessionStore.preferences.edit().putString(TOKEN, token).putString(ACCOUNT_KEY, accountKey).apply();
    }

    public String getToken() {
        return sessionStore.preferences.getString(TOKEN, null);
    }

    public String getAccountKey() {
        return sessionStore.preferences.getString(ACCOUNT_KEY, null);
    }

    /** Marks the sign-in done once this device is registered. */
    public void setLoginCompleted() {
        sessionStore.preferences.edit().putBoolean(LOGIN_COMPLETED, true).apply();
    }

    /** Forgets the session on this device. */
    public void endSession() {
        sessionStore.preferences.edit().remove(TOKEN).remove(ACCOUNT_KEY).remove(LOGIN_COMPLETED).apply();
    }

    /** Signs out: the session ends here, the auth server is told in the background, and the app starts over. */
    public void logout() {
        String token = getToken();
        endSession();
        if (token != null) {
            JobIntentService.enqueueWork(AppHolder.context, LogoutJobIntentService.class, LogoutJobIntentService.jobId,
                    new Intent(AppHolder.context, LogoutJobIntentService.class).setAction("LOGOUT").putExtra("EXTRA_TOKEN", token));
        }
        Intent start = AppHolder.context.getPackageManager().getLaunchIntentForPackage(AppHolder.context.getPackageName());
        if (start != null) {
            AppHolder.context.startActivity(start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
