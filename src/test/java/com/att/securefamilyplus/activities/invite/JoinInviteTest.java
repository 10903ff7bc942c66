/*
 * Robolectric tests drive the join screen against the shared stub backend, where profile 2 (Lea, a
 * Viewer) can be invited. A test gets a real code by creating an invitation through the app's
 * invitation service, sets a push token, types the code and taps join. It then runs
 * AuthJobIntentService's onHandleIntent itself with the OTP action and code, and waits for the
 * next screen or a dialog. setUp loads the same family before each test, and tearDown resets the
 * RxJava hooks.
 */
package com.att.securefamilyplus.activities.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity;
import com.dallenia.safepath.family.core.fcm.FcmTokenProvider;
import com.dallenia.safepath.family.core.jobintentservice.Jobs;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The join screen that the flavour's tutorial opens by its resource: a member's phone joins with the invitation's code. */
@RunWith(RobolectricTestRunner.class)
public class JoinInviteTest {
    private BackendServer backend;
    /**
     * The application component hands out the same services the screens use, so the tests can
     * create and delete invitations and read the device identity.
     */
    private ApplicationComponent c;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Jobs.fresh(RuntimeEnvironment.getApplication());
        backend = BackendServer.shared();
        backend.clear();
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        // Every test starts from account a1 with Anna (id 1, Admin) and Lea (id 2, Viewer).
        backend.load("{\"account\":{\"id\":\"a1\",\"key\":\"k1\"},"
                + "\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},{\"id\":2,\"name\":\"Lea\",\"type\":\"Viewer\"}]}");
        c = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static Activity open() throws Exception {
        String name = RuntimeEnvironment.getApplication().getString(R.string.JoinInviteActivity);
        // No intent is passed, so the screen starts with no extras.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
    }

    /** The code of the parent's invitation for Lea signs the phone in; it registers as Lea's, then the main screen opens. */
    @Test
    public void codeJoinsTheInvitedProfile() throws Exception {
        // blockingGet leaves the invitation for profile 2 stored on the backend before the code is
        // typed; otp is the code the phone joins with.
        String code = c.inviteViewModelProvider.get().getInvitationService().createInvitation(2).blockingGet().otp;
        FcmTokenProvider.setToken("push1");
        Activity join = open();
        ((EditText) join.findViewById(R.id.join_invite_code_edit_text)).setText(code);
        join.findViewById(R.id.join_invite_button).performClick();
        // the sign-in job that the screen enqueued, run as the scheduler would
        Intent work = new Intent(join, AuthJobIntentService.class).setAction("ACTION_AUTH_OTP").putExtra("EXTRA_OTP_CODE", code);
        // onHandleIntent runs the job on the test thread; the intent carries the code under
        // EXTRA_OTP_CODE and the ACTION_AUTH_OTP action.
        Robolectric.setupService(AuthJobIntentService.class).onHandleIntent(work);

        AddMemberTest.awaitMain(() -> shadowOf(join).peekNextStartedActivity() != null);
        assertEquals(join.getString(R.string.MainActivity), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        // The phone's udid comes from the device service's current device; the backend's record
        // for it must name profile 2.
        String udid = c.deviceServiceProvider.get().get().getId();
        assertEquals(2L, backend.find("devices", udid).get("profileId").getAsLong());
    }

    /** A code accepted at sign-in, then withdrawn by the inviter, is refused: the phone takes no profile, the error shows. */
    @Test
    public void withdrawnCodeIsRefused() throws Exception {
        String code = c.inviteViewModelProvider.get().getInvitationService().createInvitation(2).blockingGet().otp;
        FcmTokenProvider.setToken("push1");
        // The controller is kept so the test can stop the screen and start it again.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(RuntimeEnvironment.getApplication().getString(R.string.JoinInviteActivity)).asSubclass(Activity.class)).setup();
        ((EditText) screen.get().findViewById(R.id.join_invite_code_edit_text)).setText(code);
        screen.get().findViewById(R.id.join_invite_button).performClick();
        // The screen is stopped before the sign-in job runs, so its result meets a stopped screen,
        // which is restarted only after the invitation is gone.
        screen.pause().stop();
        Intent work = new Intent(screen.get(), AuthJobIntentService.class).setAction("ACTION_AUTH_OTP").putExtra("EXTRA_OTP_CODE", code);
        Robolectric.setupService(AuthJobIntentService.class).onHandleIntent(work);
        // The inviter's withdrawal falls after sign-in accepted the code and before the screen
        // comes back.
        c.inviteViewModelProvider.get().getInvitationService().deleteInvitation(code).blockingAwait();
        screen.start();

        // getShownDialogs keeps every dialog that was shown, even after dismissal, so two means
        // the progress dialog from the tap plus the error dialog.
        AddMemberTest.awaitMain(() -> ShadowDialog.getShownDialogs().size() == 2);
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.get().getString(R.string.error_unknown), error.getText().toString());
        // The backend holds no device record under this phone's udid, so the phone did not join
        // Lea's profile.
        assertNull(backend.find("devices", c.udidProvider.get()));
    }

    /** A wrong code ends the wait: the error shows, the screen stays for another try. */
    @Test
    public void wrongCodeShowsTheError() throws Exception {
        FcmTokenProvider.setToken("push1");
        Activity join = open();
        ((EditText) join.findViewById(R.id.join_invite_code_edit_text)).setText("990011");
        join.findViewById(R.id.join_invite_button).performClick();
        Intent work = new Intent(join, AuthJobIntentService.class).setAction("ACTION_AUTH_OTP").putExtra("EXTRA_OTP_CODE", "990011");
        Robolectric.setupService(AuthJobIntentService.class).onHandleIntent(work);
        // A single idle is done here, where the other tests poll with awaitMain.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        android.app.Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(join.getString(R.string.error_unknown), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // the progress dialog is gone: only the error shows
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
        assertFalse(join.isFinishing());
    }

    /** The QR page's open-camera button asks for the camera, then starts the scan. */
    @Test
    public void openCameraAsksThenScans() throws Exception {
        Activity join = open();
        join.findViewById(R.id.open_camera).performClick();
        // With no camera permission, the first tap only asks for it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(join).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted on the application, so the second tap's check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        join.findViewById(R.id.open_camera).performClick();
        // Once permission is granted, the tap starts the scan for a result with ACTION_SCAN.
        assertEquals(JoinInviteActivity.ACTION_SCAN, shadowOf(join).getNextStartedActivityForResult().intent.getAction());
    }
}
