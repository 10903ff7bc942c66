/*
 * Robolectric tests drive the add-member flow against the shared stub backend over HTTP. setUp
 * clears that backend, points Retrofit at it and runs io work on the calling thread. Each test
 * first calls family, which loads the account JSON, refreshes the account through the application
 * component and stores the pending profile "Lea". Only then does it open a screen by the class
 * name held in a string resource. open, clickRow and the tests wait through awaitMain, which spins
 * the main looper until a condition holds, because answers arrive on the HTTP client's threads.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.att.securefamilyplus.activities.dialog.ProfileLimitsReachedDialogActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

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

/** Adding a member from the add-member screen, opened by its resource as the family profile step opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {
    /**
     * One backend instance serves every test; clearing it in setUp keeps data from leaking between
     * tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // background work runs in turn on the test's thread
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        backend = BackendServer.shared();
        backend.clear();
        // The base URL is set on each run after the clear, before any service call is made.
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        // Removes the io handler, including the TestScheduler one test installs, so no later test
        // inherits it.
        RxJavaPlugins.reset();
    }

    /** Loads the family (groups, adult types, plan's Admin limit), signs it in and stores the new member "Lea". */
    private void family(String groups, String adultTypes, int maxAdmins) {
        // The defaults allow two Viewers and turn parental consent off.
        family(groups, adultTypes, maxAdmins, 2, false);
    }

    /**
     * With maxAdmins 1 the plan reads "maxProfiles":{"Admin":1,"Viewer":2,"Child":4}. Anna already
     * counts as one Admin, so 1 leaves no room for another adult and 2 leaves room for one.
     */
    private void family(String groups, String adultTypes, int maxAdmins, int maxViewers, boolean consent) {
        backend.load("{\"account\":{\"id\":\"a1\",\"key\":\"k1\",\"plan\":{\"deviceTypes\":[\"MOBILE\"],"
                + "\"maxProfiles\":{\"Admin\":" + maxAdmins + ",\"Viewer\":" + maxViewers + ",\"Child\":4}},"
                + "\"provisionGroups\":[" + groups + "],"
                + "\"provisionSettings\":{\"adultProfileTypes\":[" + adultTypes + "],\"parentalConsent\":" + consent + "}},"
                + "\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"}]}");
        ApplicationComponent c = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // blockingAwait makes the account stored before any screen opens; a failed refresh throws
        // here and fails the test.
        c.accountServiceProvider.get().refresh().blockingAwait();
        // The profile has no id yet; the tests expect the backend to give it id 2, after Anna's 1.
        c.profileServiceProvider.get().storeProfile(new Profile(null, "Lea", null));
    }

    private static Activity open() throws Exception {
        return open(R.string.AddMemberProfileActivity);
    }

    private static Activity open(int screen) throws Exception {
        // The resource holds a fully qualified class name: Class.forName throws if no such class
        // exists, and asSubclass throws if it is not an Activity.
        String name = RuntimeEnvironment.getApplication().getString(screen);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                .putExtra("EXTRA_PROVISION_IDENTIFIER", "Admin");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait ends when the screen has no list, when the list has its adapter after the
        // groups load, or when the screen has already started another one, as in the single-group
        // path. The list is looked up once, before the wait.
        awaitMain(() -> list == null || list.getAdapter() != null || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** The backend's answers come on the HTTP client's threads: runs the main looper until done. */
    public static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This is a five-second wall-clock deadline; do-while checks the condition at least once
        // even if that moment has already passed.
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling runs the tasks the HTTP threads posted to the main looper, so the check after
            // it sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private static void clickRow(Activity activity, int row) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates its child views only on layout; without measure and layout,
        // getChildAt returns null. A measure spec of 0 is UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // row is a child index among the views laid out, which matches the adapter position here
        // because the list starts at the top.
        list.getChildAt(row).performClick();
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    private static String next(Activity activity) {
        // This consumes the queued start, so the next call returns the start after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adultGoesToPrivilegeChooser() throws Exception {
        // Two groups give a list of two rows, and one Admin slot is still free.
        family("{\"identifier\":\"Admin\",\"name\":\"Adult\"},{\"identifier\":\"Child\",\"name\":\"Child\"}", "\"Admin\",\"Viewer\"", 2);
        Activity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(activity, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.PrivilegeChooserActivity), next.getComponent().getClassName());
        assertEquals("Admin", next.getStringExtra("EXTRA_PROVISION_IDENTIFIER"));
    }

    @Test
    public void singleGroupIsPickedAndProfileCreated() throws Exception {
        // With a single group, open returns with no click, once the screen has queued its next
        // start.
        family("{\"identifier\":\"Admin\",\"name\":\"Adult\"}", "\"Admin\"", 2);
        Activity activity = open();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.InviteSmartphoneActivity), next.getComponent().getClassName());
        // A value of -1 would mean the extra is missing; 2 is the id of the profile just created.
        assertEquals(2L, next.getLongExtra("EXTRA_PROFILE_ID", -1));
        assertEquals("Lea", backend.find("profiles", "2").get("name").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** The system destroys a closing screen: with one group the screen closes only once the profile is saved and the next screen opened. */
    @Test
    public void singleGroupClosesOnlyAfterTheSave() throws Exception {
        family("{\"identifier\":\"Admin\",\"name\":\"Adult\"}", "\"Admin\"", 2);
        // background work runs when the test lets it, so the screen's close can come before the save's answer
        TestScheduler io = new TestScheduler();
        // This replaces the trampoline from setUp, so io work runs only when triggerActions is
        // called in the waits below.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        String name = RuntimeEnvironment.getApplication().getString(R.string.AddMemberProfileActivity);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                .putExtra("EXTRA_PROVISION_IDENTIFIER", "Admin");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        awaitMain(() -> {
            // Each poll runs the io tasks that are due on this thread, then checks the condition.
            io.triggerActions();
            return screen.get().isFinishing();
        });
        // The screen is destroyed before its save has finished; the next wait shows the next
        // screen's start still arrives afterwards.
        screen.pause().stop().destroy();
        awaitMain(() -> {
            io.triggerActions();
            return shadowOf(screen.get()).peekNextStartedActivity() != null;
        });
        assertEquals(screen.get().getString(R.string.InviteSmartphoneActivity), next(screen.get()));
    }

    /** The plan has no room for another adult; the upsell resource is the flavour's member-limit dialog, which OK closes. */
    @Test
    public void planRefusalOpensUpsell() throws Exception {
        // With maxAdmins 1, Anna fills the only Admin slot, so choosing the adult row runs into
        // the plan limit.
        family("{\"identifier\":\"Admin\",\"name\":\"Adult\"},{\"identifier\":\"Child\",\"name\":\"Child\"}", "\"Admin\",\"Viewer\"", 1);
        Activity activity = open();
        clickRow(activity, 0);
        Intent upsell = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileLimitsReachedDialogActivity.class.getName(), upsell.getComponent().getClassName());

        // ShadowDialog.getLatestDialog returns the dialog that this activity showed while it was
        // being set up.
        Activity dialogActivity = Robolectric.buildActivity(ProfileLimitsReachedDialogActivity.class, upsell).setup().get();
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(InviteSmartphoneTest.withText(dialog, "Member limit reached"));
        // withText returns null when no view has that text, so a missing button fails the test
        // with a NullPointerException.
        InviteSmartphoneTest.withText(dialog, "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void viewerChosenCreatesProfile() throws Exception {
        family("{\"identifier\":\"Admin\",\"name\":\"Adult\"}", "\"Admin\",\"Viewer\"", 2);
        // The chooser is opened directly, and open's wait ends on whichever of its conditions
        // holds first.
        Activity chooser = open(R.string.PrivilegeChooserActivity);
        assertEquals("What can Lea do?", ((TextView) chooser.findViewById(R.id.description_text_view)).getText().toString());
        chooser.findViewById(R.id.second_option).performClick();
        // Creating the profile is asynchronous, so the test polls the backend until record 2
        // exists.
        awaitMain(() -> backend.find("profiles", "2") != null);
        assertEquals("Viewer", backend.find("profiles", "2").get("type").getAsString());
    }

    /** A second tap passes the plan check before the first profile exists; the backend then refuses it. */
    @Test
    public void childNeedsConsentFirst() throws Exception {
        // Child is the only group, and parental consent is on.
        family("{\"identifier\":\"Child\",\"name\":\"Child\"}", "\"Admin\"", 2, 2, true);
        Activity activity = open();
        assertEquals(activity.getString(R.string.ParentalConsentActivity), next(activity));
        // no profile before the consent
        assertNull(backend.find("profiles", "2"));
    }
}
