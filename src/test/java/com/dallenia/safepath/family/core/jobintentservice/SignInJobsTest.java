/*
 * Runs sign-in and device registration as job services against the shared BackendServer. setUp
 * resets the job enqueuers, reloads the backend with one account that has a key, a username, a
 * password and a one-time code, points Retrofit at it and builds a SessionManager. The tests run
 * AuthJobIntentService with the password or one-time-code action, or RegisterJobIntentService.
 * They then check the token and account key held by that session, or the sticky
 * ServiceEventMessage or DeviceRegisteredEvent that the service posts on its eventBus. The
 * register test also checks the unique work queued for ReportVirtualDeviceWorker.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.work.WorkManager;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.event.DeviceRegisteredEvent;
import com.dallenia.safepath.family.core.event.ServiceEventMessage;
import com.dallenia.safepath.family.core.fcm.FcmTokenProvider;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** Sign-in and device registration, as the jobs the manifest declares, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private Application app;
    private BackendServer server;
    private SessionManager session;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The returned scheduler is not kept; the call runs only for its side effect, so the
        // enqueueWork in signIn goes to this test's scheduler.
        Jobs.fresh(app);
        server = BackendServer.shared();
        server.clear();
        server.load("{\"account\":{\"key\":\"fam1\",\"email\":\"ann@example.com\",\"password\":\"secret\",\"otp\":\"123456\"}}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        // The assertions read the token and key from this manager, so it must see what the service
        // stores during sign-in.
        session = ((ActivityComponent) d.j1()).applicationComponent.createSessionManager();
    }

    private AuthJobIntentService signIn(String password) {
        Intent work = new Intent(app, AuthJobIntentService.class).setAction("ACTION_AUTH_USERNAME_PASSWORD")
                .putExtra("EXTRA_USERNAME", "ann@example.com").putExtra("EXTRA_PASSWORD", password);
        // signInWithCode skips this enqueue and still expects a session, so the outcome comes from
        // the direct onHandleIntent call.
        JobIntentService.enqueueWork(app, AuthJobIntentService.class, AuthJobIntentService.jobId, work);
        AuthJobIntentService service = Robolectric.setupService(AuthJobIntentService.class);
        service.onHandleIntent(work);
        // The service is returned so that tests can read the sticky events on its eventBus.
        return service;
    }

    @Test
    public void usernameAndPasswordSignInKeepsTheSession() {
        signIn("secret");
        assertNotNull(session.getToken());
        assertEquals("fam1", session.getAccountKey());
    }

    private AuthJobIntentService signInWithCode(String code) {
        Intent work = new Intent(app, AuthJobIntentService.class).setAction("ACTION_AUTH_OTP").putExtra("EXTRA_OTP_CODE", code);
        AuthJobIntentService service = Robolectric.setupService(AuthJobIntentService.class);
        service.onHandleIntent(work);
        return service;
    }

    @Test
    public void oneTimeCodeSignInKeepsTheSession() {
        // A push token is set before the one-time-code sign-in;
        // oneTimeCodeWithoutPushTokenPostsTheError sets null and gets FCM_ERROR with no token
        // stored.
        FcmTokenProvider.setToken("push1");
        signInWithCode("123456");
        assertNotNull(session.getToken());
        assertEquals("fam1", session.getAccountKey());
    }

    /** The sign-in's result is its own: an account fetch failing after it posts no second, failed result. */
    @Test
    public void failingAccountFetchAfterCodeSignInPostsNoError() {
        // Changes the stored account object so that a later account fetch fails, while the
        // one-time code itself still matches.
        server.account().addProperty("active", false);
        FcmTokenProvider.setToken("push1");
        AuthJobIntentService service = signInWithCode("123456");
        // A null error type on the sticky ServiceEventMessage means the last result posted is the
        // successful sign-in.
        assertNull(service.eventBus.getStickyEvent(ServiceEventMessage.class).getErrorType());
    }

    @Test
    public void oneTimeCodeWithoutPushTokenPostsTheError() {
        FcmTokenProvider.setToken(null);
        AuthJobIntentService service = signInWithCode("123456");
        assertNull(session.getToken());
        assertEquals(ErrorType.FCM_ERROR, service.eventBus.getStickyEvent(ServiceEventMessage.class).getErrorType());
    }

    /** The start command's seeded holder signs in with the credentials the README gives. */
    @Test
    public void seededHolderSignsIn() throws Exception {
        server.clear();
        server.load(java.nio.file.Paths.get("stubs/backend-seed.json"));
        Intent work = new Intent(app, AuthJobIntentService.class).setAction("ACTION_AUTH_USERNAME_PASSWORD")
                .putExtra("EXTRA_USERNAME", "anna@example.com").putExtra("EXTRA_PASSWORD", "family-pass-1");
        Robolectric.setupService(AuthJobIntentService.class).onHandleIntent(work);
        assertEquals("family-key-1", session.getAccountKey());
    }

    /** The waiting screen is told of the failed sign-in. */
    @Test
    public void wrongPasswordLeavesNoSession() {
        // Clears sticky events on the default EventBus first, so a leftover from another test
        // cannot satisfy the error check at the end.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        AuthJobIntentService service = signIn("wrong");
        assertNull(session.getToken());
        assertNull(session.getAccountKey());
        assertNotNull(service.eventBus.getStickyEvent(ServiceEventMessage.class).getErrorType());
    }

    @Test
    public void registerKeepsTheDeviceAndCompletesTheLogin() throws Exception {
        // Registration runs with an authenticated session, set here directly as token t1 and key
        // fam1 instead of through a sign-in.
        session.setAuthentication("t1", "fam1");
        FcmTokenProvider.setToken("push1");
        // Enqueues the registration; the test then builds the matching REGISTER intent with the
        // same name and runs it itself.
        RegisterJobIntentService.startRegister(app, "Ann's phone");
        Intent work = new Intent(app, RegisterJobIntentService.class).setAction("REGISTER").putExtra("EXTRA_NAME", "Ann's phone");
        RegisterJobIntentService service = Robolectric.setupService(RegisterJobIntentService.class);
        service.onHandleIntent(work);

        assertEquals("Ann's phone", service.deviceService.get().getName());
        assertTrue(session.isLoggedIn());
        DeviceRegisteredEvent event = service.eventBus.getStickyEvent(DeviceRegisteredEvent.class);
        assertEquals("DEVICE_REGISTERED", event.getAction());
        // get() waits on the returned future; exactly one work item must exist under
        // ReportVirtualDeviceWorker.TAG.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(ReportVirtualDeviceWorker.TAG).get().size());
    }
}
