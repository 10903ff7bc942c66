package com.dallenia.safepath.family.core.jobintentservice.authentication;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;
import com.dallenia.safepath.family.core.data.service.AccountService;
import com.dallenia.safepath.family.core.data.service.AuthService;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.event.ServiceEventMessage;
import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import com.dallenia.safepath.family.core.fcm.FcmTokenProvider;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseJobIntentService;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Signs in with either a one-time code or a username and password; a missing or unknown action
 * does nothing.
 */
public class AuthJobIntentService extends BaseJobIntentService {

    public static final int jobId = 0;

    public AccountService accountService;
    public DeviceService deviceService;
    public EventBus eventBus;
    public SessionManager sessionManager;
    public AuthService authService;

    // remoteAuthService: no such service in the tree, and nothing here uses it

    public ClientConfigurationService userService;

    public AnalyticsTracker analytics;

    public ApptentiveRatingEngine apptentiveTracker;

    @Override
    public final void onHandleIntent(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "ACTION_AUTH_OTP":
                    OtpCredential otpCredential = new OtpCredential();
                    String otpCode = intent.getStringExtra("EXTRA_OTP_CODE");
                    otpCredential.setCode(otpCode);

                    // Only the OTP path checks the push token; without one FCM_ERROR is posted and
                    // no authentication is attempted.
                    String token = FcmTokenProvider.getToken();
                    FcmListenerService.Companion.handleToken(token);
                    if (token == null || token.isEmpty()) {
                        postSignInResult(ErrorType.FCM_ERROR);
                    } else {
                        // The authentication, the success handler and the family fetch action are
                        // wrapped in this order, each wrapper taking the previous one as its
                        // source.
                        // the sign-in's own failure (a wrong code) is posted as its result, as in the
                        // missing-token case, so the screen can show it
                        Single<AuthenticationResult> otpAuthentication = authService.authenticate(otpCredential)
                                .doOnError(e -> postSignInResult(ErrorMapper.fromThrowable(e)));
                        // success handler: keeps the session and tells the screens
                        Single<AuthenticationResult> otpHandled = otpAuthentication.doOnSuccess(result -> {
                            sessionManager.saveAuthenticationResult(result);
                            eventBus.postSticky(new ServiceEventMessage("LOGGED_IN", null));
                        });
                        // family fetch action: the signed-in family's account
                        Completable otpCompleted = otpHandled.flatMapCompletable(result -> accountService.refresh());
                        Throwable error = otpCompleted.materialize().blockingGet().getError();
                        // a failing account fetch after a sign-in that succeeded is only logged
                        if (error != null) {
                            Timber.e(error);
                        }
                    }

                    break;
                case "ACTION_AUTH_USERNAME_PASSWORD":
                    UsernamePasswordCredential usernamePasswordCredential = new UsernamePasswordCredential();
                    String username = intent.getStringExtra("EXTRA_USERNAME");
                    String password = intent.getStringExtra("EXTRA_PASSWORD");
                    usernamePasswordCredential.setUsername(username);
                    usernamePasswordCredential.setPassword(password);

                    // The sign-in function gets the same credential object, then the mapper,
                    // success handler and completion function each wrap the previous step in that
                    // order.
                    Single<AuthenticationResult> authentication = authService.authenticate(usernamePasswordCredential)
                            .doOnError(e -> postSignInResult(ErrorMapper.fromThrowable(e)));
                    // sign-in function: the session of the account this credential signed in to
                    Single<AuthenticationResult> signedIn = authentication.map(result -> {
                        sessionManager.saveAuthenticationResult(result);
                        return result;
                    });
                    // result mapper: the account key the device registers under
                    Single<String> mapped = signedIn.map(AuthenticationResult::getAccountKey);
                    // success handler: tells the screens
                    Single<String> handled = mapped.doOnSuccess(accountKey ->
                            eventBus.postSticky(new ServiceEventMessage("LOGGED_IN", null)));
                    // completion function: the signed-in family's account
                    Completable completed = handled.flatMapCompletable(accountKey -> accountService.refresh());
                    Throwable error = completed.materialize().blockingGet().getError();
                    // As in the OTP path, the sign-in's own failure is posted above; a failing
                    // account fetch after a sign-in that succeeded is only logged.
                    if (error != null) {
                        Timber.e(error);
                    }
                    break;
            }
        }
    }

    /**
     * Every call is counted as SignInError in both trackers, so this must only be called for
     * failures; the result is posted sticky under LOGGED_IN.
     */
    public final void postSignInResult(ErrorType error) {
        analytics.trackEvent("SignInError");
        apptentiveTracker.engage("SignInError");
        eventBus.postSticky(new ServiceEventMessage("LOGGED_IN", error));
    }

    @Override
    public final void onCreate() {
        // Injection runs before the base class's onCreate, so the injected fields are set first.
        getComponent().inject(this);
        super.onCreate();
    }
}
