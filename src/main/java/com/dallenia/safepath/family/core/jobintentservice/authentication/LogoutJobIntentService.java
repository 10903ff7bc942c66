/*
 * Logs the user out on a LOGOUT intent. The token extra goes to AuthService.logout, and the local
 * session ends only when the returned Throwable is null. Otherwise the error is logged and the
 * session is kept.
 */
package com.dallenia.safepath.family.core.jobintentservice.authentication;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.compose.animation.core.o0;

import com.dallenia.safepath.family.core.data.service.AuthService;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseJobIntentService;
import com.dallenia.safepath.family.core.managers.session.SessionManager;

import timber.log.Timber;

public class LogoutJobIntentService extends BaseJobIntentService {

    public static final int jobId = 0;

    public AuthService authService;
    public SessionManager sessionManager;

    @Override
    public final void onHandleIntent(@NonNull Intent intent) {
        if ("LOGOUT".equals(intent.getAction())) {
            // A missing extra passes a null token to logout.
            String token = intent.getStringExtra("EXTRA_TOKEN");
            Throwable error = o0.i(authService.logout(token));
            if (error == null) {
                sessionManager.endSession();
            } else {
                Timber.e(error);
            }
        }
    }

    @Override
    public final void onCreate() {
        // Injection comes before super.onCreate and fills authService and sessionManager.
        getComponent().inject(this);
        super.onCreate();
    }
}
