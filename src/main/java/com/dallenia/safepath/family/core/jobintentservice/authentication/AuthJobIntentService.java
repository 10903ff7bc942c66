package com.dallenia.safepath.family.core.jobintentservice.authentication;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.compose.animation.core.o0;
import androidx.compose.ui.graphics.colorspace.q;

import com.dallenia.safepath.family.core.activity.FamilyEventFetchAction;
import com.dallenia.safepath.family.core.activity.base.SignInSuccessHandler;
import com.dallenia.safepath.family.core.activity.detail.contactlist.SignInResultMapper;
import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordSignInFunction;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveTracker;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;
import com.dallenia.safepath.family.core.data.remote.RemoteAuthService;
import com.dallenia.safepath.family.core.data.service.AccountService;
import com.dallenia.safepath.family.core.data.service.AuthService;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.event.ServiceEventMessage;
import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import com.dallenia.safepath.family.core.fcm.FcmTokenProvider;
import com.dallenia.safepath.family.core.fragment.presetmessage.SignInCompletionFunction;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseJobIntentService;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import io.reactivex.rxjava3.core.u;
import io.reactivex.rxjava3.internal.operators.single.f;
import io.reactivex.rxjava3.internal.operators.single.h;
import io.reactivex.rxjava3.internal.operators.single.k;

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

    public RemoteAuthService remoteAuthService;

    public ClientConfigurationService userService;

    public AnalyticsTracker analytics;

    public ApptentiveTracker apptentiveTracker;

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
                        u otpAuthentication = authService.authenticate(otpCredential);
                        q otpSuccessHandler = new q(this, 5);
                        f otpHandled = new f<>(otpAuthentication, otpSuccessHandler);
                        FamilyEventFetchAction fetchAction = new FamilyEventFetchAction(this, 6);
                        h otpCompleted = new h<>(otpHandled, fetchAction);
                        Throwable error = o0.i(new io.reactivex.rxjava3.internal.operators.completable.k<>(otpCompleted));
                        // Errors from this chain are only logged; unlike the missing-token case,
                        // no sign-in result is posted.
                        if (error != null) {
                            Timber.b(error);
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
                    u authentication = authService.authenticate(usernamePasswordCredential);
                    UsernamePasswordSignInFunction signInFunction = new UsernamePasswordSignInFunction(this,
                            usernamePasswordCredential, 1);
                    k signedIn = new k<>(authentication, signInFunction);
                    SignInResultMapper resultMapper = SignInResultMapper.INSTANCE;
                    f mapped = new f<>(signedIn, resultMapper);
                    SignInSuccessHandler successHandler = new SignInSuccessHandler(this, 4);
                    f handled = new f<>(mapped, successHandler);
                    SignInCompletionFunction completionFunction = new SignInCompletionFunction(this, 3);
                    h completed = new h<>(handled, completionFunction);
                    Throwable error = o0.i(new io.reactivex.rxjava3.internal.operators.completable.k<>(completed));
                    // As in the OTP path, failures here are only logged and no result event is
                    // posted.
                    if (error != null) {
                        Timber.b(error);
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
