package com.att.securefamilyplus.activities.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.att.securefamilyplus.R;
import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.att.securefamilyplus.activities.dialog.DeviceLimitsReachedDialogActivity;
import com.att.securefamilyplus.fragments.tab.invite.ProfileInviteFragment;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.event.DeviceAddedEvent;
import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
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

/** The invite screen as the privilege chooser's navigation opens it for the new member's profile. */
@RunWith(RobolectricTestRunner.class)
public class InviteSmartphoneTest {
    private BackendServer backend;
    private ApplicationComponent c;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        backend = BackendServer.shared();
        backend.clear();
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        c = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /** The signed-in family (Anna) whose plan allows two admins and maxDevices devices; the new member "Lea" is kept for the chooser. */
    private void family(int maxDevices, String devices) {
        backend.load("{\"account\":{\"id\":\"a1\",\"key\":\"k1\",\"plan\":{\"maxProfiles\":{\"Admin\":2},\"maxDevices\":" + maxDevices + "}},"
                + "\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"}],\"devices\":[" + devices + "]}");
        c.accountServiceProvider.get().refresh().blockingAwait();
        c.profileServiceProvider.get().storeProfile(new Profile(null, "Lea", null));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Opens the screen that the privilege chooser's Admin choice leads to (profile 2 created), and waits for the code. */
    private ActivityController<? extends Activity> open() throws Exception {
        ActivityController<? extends Activity> controller = start();
        Activity activity = controller.get();
        AddMemberTest.awaitMain(() -> {
            TextView code = activity.findViewById(R.id.invite_code_text);
            return code != null && code.getText().length() > 0;
        });
        return controller;
    }

    private static ActivityController<? extends Activity> start() throws Exception {
        String chooserName = RuntimeEnvironment.getApplication().getString(R.string.PrivilegeChooserActivity);
        Intent toChooser = new Intent().setClassName(RuntimeEnvironment.getApplication(), chooserName)
                .putExtra("EXTRA_PROVISION_IDENTIFIER", "Admin");
        Activity chooser = Robolectric.buildActivity(Class.forName(chooserName).asSubclass(Activity.class), toChooser).setup().get();
        chooser.findViewById(R.id.first_option).performClick();
        AddMemberTest.awaitMain(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(chooser.getString(R.string.InviteSmartphoneActivity), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private String shownCode(Activity activity) {
        return ((TextView) activity.findViewById(R.id.invite_code_text)).getText().toString();
    }

    /** The backend's code is shown; the member's phone joins with it and the device-added event leads on. */
    @Test
    public void codeShownAndJoiningDeviceLeadsOn() throws Exception {
        family(2, "");
        Activity activity = open().get();
        String code = shownCode(activity);
        JsonObject invitation = backend.find("invitations", code);
        assertEquals(2L, invitation.get("profileId").getAsLong());

        // a phone registers with the code, as joining does: it becomes Lea's and the code is used up
        Device phone = c.deviceServiceProvider.get().register("k1", d -> d.setOtp(code)).blockingGet();
        assertEquals(Long.valueOf(2), phone.getProfileId());
        assertNull(backend.find("invitations", code));

        EventBus.getDefault().post(new DeviceAddedEvent());
        AddMemberTest.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.InviteSuccessActivity), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("EXTRA_PROFILE_ID", -1));
    }

    /** The QR page, made when the member turns to it, shows the screen's code and its QR code. */
    @Test
    public void qrPageShowsTheCode() throws Exception {
        family(2, "");
        Activity activity = open().get();
        String code = shownCode(activity);
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.view_pager_component)).setCurrentItem(1, false);
        androidx.fragment.app.FragmentManager pages = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        AddMemberTest.awaitMain(() -> pages.getFragments().stream().anyMatch(f -> f instanceof ProfileInviteFragment && f.getView() != null));
        android.view.View page = pages.getFragments().stream().filter(f -> f instanceof ProfileInviteFragment).findFirst().get().getView();
        assertEquals(code, ((TextView) page.findViewById(R.id.invite_code_text)).getText().toString());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.invite_qr_image).getVisibility());
    }

    /** A push tells of the deletion of the device holding the invitation's code; the "no longer valid" dialog shows, and OK opens the main screen. */
    @Test
    public void deletedPendingDeviceShowsInvalidDialog() throws Exception {
        family(2, "");
        Activity activity = open().get();
        String code = shownCode(activity);
        backend.load("{\"devices\":[{\"id\":\"p1\",\"profileId\":2,\"otp\":\"" + code + "\"}]}");
        ((DeviceLocateService) c.deviceServiceProvider.get()).fetchDevices().blockingAwait();
        // signed in on this phone, so the messaging service hands the push on
        c.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", "d1").putBoolean("X-phonenear-login-completed", true).commit();

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("data", "{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"delete\",\"udid\":\"p1\"}}")
                .putExtra("google.message_id", "m" + System.nanoTime());
        Robolectric.setupService(FcmListenerService.class).handleIntent(push);
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "This invitation is no longer valid."));
        withText(dialog, "OK").performClick();
        AddMemberTest.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(activity.getString(R.string.MainActivity), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back withdraws the invitation, then the main screen opens. */
    @Test
    public void backDeletesInvitation() throws Exception {
        family(2, "");
        Activity activity = open().get();
        String code = shownCode(activity);
        assertNotNull(backend.find("invitations", code));
        activity.onBackPressed();
        AddMemberTest.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(backend.find("invitations", code));
        assertEquals(activity.getString(R.string.MainActivity), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back when the withdrawal fails (the backend no longer holds the invitation): the main screen still opens, and the error reaches no global handler. */
    @Test
    public void backWithAFailingWithdrawalLeadsOn() throws Exception {
        family(2, "");
        Activity activity = open().get();
        java.util.List<Throwable> unhandled = new java.util.ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        backend.clear();
        activity.onBackPressed();
        AddMemberTest.awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(activity.getString(R.string.MainActivity), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unhandled.isEmpty());
    }

    /** With the plan's devices used up the backend refuses the invitation; the device-limit dialog shows and OK closes it. */
    @Test
    public void deviceLimitShowsLimitDialog() throws Exception {
        family(1, "{\"id\":\"d1\",\"profileId\":1}");
        Activity activity = start().get();
        // the chooser's own start of this screen may still be queued: wait for the dialog's
        AddMemberTest.awaitMain(() -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && DeviceLimitsReachedDialogActivity.class.getName().equals(
                        shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent limit = shadowOf(activity).getNextStartedActivityForResult().intent;

        Activity dialogActivity = Robolectric.buildActivity(DeviceLimitsReachedDialogActivity.class, limit).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Device limit reached"));
        withText(dialog.getWindow().getDecorView(), "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogActivity.isFinishing());
    }

    static android.view.View withText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
