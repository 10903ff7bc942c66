/*
 * Drives SwitchingAction selectors under Robolectric over the real Application's component graph,
 * and checks each selector's visible effect: stored preferences, stub-backend records, EventBus
 * events, Once tags, activity results and billing listener callbacks. The test instance is itself
 * an EventBus subscriber that collects ProfileSelectedEvent and DeviceEvent into one shared list,
 * so a test that asserts on events must register it on the bus it uses. setUp routes RxJava's io
 * scheduler to trampoline so io work runs on the calling thread, and tearDown resets the plugins
 * so that override does not outlive the test.
 */
package androidx.room.rxjava3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.att.securefamilyplus.activities.OverrideOffTimeDetailsActivity;
import com.dallenia.safepath.family.core.activity.invite.child.ChildInviteController;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.billing.BillingListener;
import com.dallenia.safepath.family.core.billing.DefaultBillingManager;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.callandtext.Contact;
import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContact;
import com.dallenia.safepath.family.core.data.repository.DeviceRepository;
import com.dallenia.safepath.family.core.data.repository.SafeZoneRepository;
import com.dallenia.safepath.family.core.data.service.ContactService;
import com.dallenia.safepath.family.core.event.DeviceEvent;
import com.dallenia.safepath.family.core.event.ProfileSelectedEvent;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.fragment.callandtext.contact.add.AddContactFragment;
import com.dallenia.safepath.family.core.fragment.callandtext.contact.add.UdidResolver;
import com.dallenia.safepath.family.core.fragment.ring.RingFragment;
import com.dallenia.safepath.family.core.fragment.ring.RingState;
import com.dallenia.safepath.family.core.fragment.tab.family.DeviceChecker;
import com.dallenia.safepath.family.core.fragment.tab.family.FamilyTabFragment;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.ActiveUserContext;
import com.dallenia.safepath.family.shared.data.model.LocationData;
import com.dallenia.safepath.family.shared.data.model.core.device.Device;
import com.dallenia.safepath.family.shared.data.model.core.device.DeviceType;
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** SwitchingAction's selectors, each run as its caller runs it, over the real Application. */
@RunWith(RobolectricTestRunner.class)
public class SwitchingActionTest {
    /**
     * Both onEvent subscribers append here in arrival order; JUnit makes a new instance per test
     * method, so each test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Receives nothing until this instance is registered; selectedProfileIsToldByItsId registers
     * on the default bus, the auto-locate test on its own bus.
     */
    @Subscribe
    public void onEvent(ProfileSelectedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(DeviceEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Trampoline runs each task in place, so work subscribed on io has finished when run()
        // returns; anything observed on the main thread still needs the main looper idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without the reset the trampoline handler would stay installed for every later test in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    private static ApplicationComponent app() {
        // Needs the runner to have created SecureFamilyApplication; every provider used below
        // comes from this one component.
        return ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    private static Device device(String udid, Location location) {
        // Builds a Phone whose name is the udid plus " phone"; the Location may be null when the
        // test does not look at locations.
        return new Device(udid, udid + " phone", DeviceType.Phone, 1L, true, new LocationData(location));
    }

    @Test
    public void cachesAreWrittenAsTheRepositoriesStoreThem() {
        DeviceRepository devices = app().deviceRepositoryProvider.get();
        // storeDevices must complete before get reads the stored device back, hence blockingAwait
        // on the write.
        devices.storeDevices(Collections.singletonMap("d1",
                new com.dallenia.safepath.family.core.data.model.Device("d1", "Anna's phone", "phone", 1L))).blockingAwait();
        assertEquals("Anna's phone", devices.get("d1").blockingFirst().getName());

        // A null safe-zone map is kept as an empty object; a null device map as the text "null".
        SharedPreferences preferences = app().sharedPreferencesProvider.get();
        // run() is called directly on this thread, so the preference can be read right after it.
        new SwitchingAction(16, new SafeZoneRepository(app().gsonProvider.get(), preferences), null).run();
        assertEquals("{}", preferences.getString("prefs_safezones", null));
        devices.storeDevices(null).blockingAwait();
        assertEquals("null", preferences.getString("prefs_devices", null));
    }

    /** Until the add has ended: its answer comes on the main thread. */
    private static void await(AddContactFragment fragment) throws InterruptedException {
        // Polls at most 250 times at 20 ms, about five seconds, idling the main looper each time
        // so the posted answer is delivered; it stops early on success or error and on timeout
        // simply returns, leaving the assertions to fail.
        for (int i = 0; i < 250 && !fragment.getAdded() && fragment.getError() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void contactIsIndexedByItsNumbersAndAddedOnTheChildsDevice() throws Exception {
        // The stub backend is shared between tests, so clear() drops earlier data before load
        // seeds one device on profile 2.
        BackendServer server = BackendServer.shared();
        server.clear();
        server.load("{\"devices\":[{\"id\":\"d2\",\"name\":\"Tom's phone\",\"profileId\":2}]}");
        // Has to come before any call that reaches the backend, or those calls would not go to the
        // stub.
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ContactService contacts = app().contactServiceProvider.get();

        // Selector 18 indexes the contact under each of its numbers in E.164 form: "(650)
        // 253-0000" becomes "+16502530000" and "+1 650 253 0001" becomes "+16502530001", which the
        // two lookups check.
        new SwitchingAction(18, new Contact("Grandma", Arrays.asList("(650) 253-0000", "+1 650 253 0001")), contacts).run();
        assertEquals("Grandma", contacts.contactsByPhoneNumber.get("+16502530000").getName());
        assertEquals("Grandma", contacts.contactsByPhoneNumber.get("+16502530001").getName());

        // The device selection has to be set before the add, since selector 21 adds the number for
        // the selected device.
        AddContactFragment fragment = new AddContactFragment(new UdidResolver(contacts), new SchedulerProvider());
        fragment.setDeviceSelection(device("d2", null));
        // Parsed with region US, the number has country code 1 and national number 6502530000.
        new SwitchingAction(21, fragment, PhoneNumberUtil.getInstance().parse("+16502530000", "US")).run();
        await(fragment);

        assertNull(fragment.getError());
        assertTrue(fragment.getAdded());
        // The stub keys a contact by device id and E.164 number joined by a colon; the stored
        // state is "allowed".
        assertEquals("allowed", server.find("contacts", "d2:+16502530000").get("state").getAsString());
        // The local copy carries the selected device's id, d2.
        UsageControlsContact stored = contacts.contactRepository.contactDao.getContacts().get(0);
        assertEquals("d2", stored.getDeviceId());
    }

    @Test
    public void contactRefusedByTheBackendIsNotStoredOnThePhone() throws Exception {
        BackendServer server = BackendServer.shared();
        server.clear();
        // Nothing is loaded, so the backend knows no device called "unknown".
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ContactService contacts = app().contactServiceProvider.get();
        AddContactFragment fragment = new AddContactFragment(new UdidResolver(contacts), new SchedulerProvider());
        fragment.setDeviceSelection(device("unknown", null));

        Object r = contacts.contactRepository.api.addContact("unknown", new com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier(PhoneNumberUtil.getInstance().parse("+16502530000", "US"), "allowed")).blockingGet();
        new SwitchingAction(21, fragment, PhoneNumberUtil.getInstance().parse("+16502530000", "US")).run();
        await(fragment);

        // The backend's refusal reaches the fragment as a RepositoryException, and the test
        // requires that nothing was written to the local DAO.
        assertTrue(fragment.getError() instanceof RepositoryException);
        assertFalse(fragment.getAdded());
        assertTrue(contacts.contactRepository.contactDao.getContacts().isEmpty());
    }

    @Test
    public void ringMarksItsTagDoneAndRingsTheDevice() {
        // Once has to be initialised with the Application before beenDone can be asked.
        Once.initialise(RuntimeEnvironment.getApplication());
        List<String> rung = new ArrayList<>();
        // The ringer lambda records each udid instead of sending anything, so the test can see
        // which device was rung and how often.
        RingFragment ring = new RingFragment(new AnalyticsTracker(), udid -> Completable.fromAction(() -> rung.add(udid)));
        ring.setDevice(device("d2", null));

        // Selector 24 marks the tag as done in Once and starts ringing the fragment's device.
        new SwitchingAction(24, "ring_intro_shown", ring).run();

        assertTrue(Once.beenDone("ring_intro_shown"));
        assertEquals(RingState.Ringing, ring.getState());
        assertEquals(Collections.singletonList("d2"), rung);
    }

    @Test
    public void autoLocateSendsOneCommandForEachStaleLocationAndTellsTheScreens() {
        // The fresh location is 60 s old and the stale one 600 s; with the 300 s timeout below,
        // only the stale ones call for a locate command.
        Location fresh = new Location("gps");
        fresh.setTime(System.currentTimeMillis() - 60_000);
        Location stale = new Location("gps");
        stale.setTime(System.currentTimeMillis() - 600_000);
        Device anna = device("d1", fresh);
        Device tom = device("d2", stale);
        Device lost = device("d3", stale);
        List<String> commands = new ArrayList<>();
        // A private bus keeps events from other code out of the list; this instance is registered
        // on it and the same bus is handed to the fragment.
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        // The third argument answers true for every type it is asked about.
        FamilyTabFragment tab = new FamilyTabFragment(new ActiveUserContext(), new DeviceChecker(),
                type -> Single.just(true),
                new com.dallenia.safepath.family.core.data.service.LocationTimeoutService() {
                    @Override
                    public com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration getConfiguration() {
                        return new com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration();
                    }

                    @Override
                    public long getLocationTimeoutSeconds(com.dallenia.safepath.family.shared.data.model.core.device.DeviceType type) {
                        // The same 300 s timeout for every device type.
                        return 300L;
                    }
                },
                new com.dallenia.safepath.family.core.fcm.FakeDevices() {
                    @Override
                    public Completable sendLocateCommand(String udid, com.dallenia.safepath.family.core.data.model.command.LocateCommand command) {
                        // The command to d3 fails, so the run mixes one failing device with a
                        // succeeding one.
                        return "d3".equals(udid)
                                ? Completable.error(new IllegalStateException("offline"))
                                : Completable.fromAction(() -> commands.add(udid + " " + command.getNumUpdates() + " " + command.getNotify()));
                    }
                },
                bus);

        // Selector 25 walks each profile's devices: d1 at 60 s is within 300 s and skipped; d2 and
        // d3 at 600 s are stale; d2's command succeeds and is recorded as "d2 1 Always" (one
        // update, notify Always), while d3's fails.
        new SwitchingAction(25, Arrays.asList(
                new ProfileWithDevices(new Profile(1L, "Anna", ProfileType.Admin), Collections.singletonList(anna)),
                new ProfileWithDevices(new Profile(2L, "Tom", ProfileType.Child), Collections.singletonList(tom)),
                new ProfileWithDevices(new Profile(3L, "Max", ProfileType.Child), Collections.singletonList(lost))), tab).run();

        // Anna's location is recent (300 s timeout); the failed command to d3 tells no screen.
        assertEquals(Collections.singletonList("d2 1 Always"), commands);
        // Only the device whose command succeeded is told to the screens, and the event carries
        // that same Device instance.
        assertEquals(1, events.size());
        assertSame(tom, ((DeviceEvent) events.get(0)).getDevice());
    }

    @Test
    public void selectedProfileIsToldByItsId() {
        // Registers on the default bus that the controller posts to; the finally unregisters so
        // later tests do not keep receiving on this instance.
        EventBus.getDefault().register(this);
        try {
            ChildInviteController controller = new ChildInviteController(app().profileServiceProvider.get());
            // Selector 7 tells the selection by the profile's id, 2 here, not by the Profile
            // object.
            new SwitchingAction(7, controller, new Profile(2L, "Tom", ProfileType.Child)).run();
            assertEquals(2L, ((ProfileSelectedEvent) events.get(0)).getProfileId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void offTimeSavedClosesItsScreenWithSuccess() {
        // setup() takes the activity through create, start and resume, so finishing and its result
        // code can be observed.
        OverrideOffTimeDetailsActivity screen = Robolectric.buildActivity(OverrideOffTimeDetailsActivity.class).setup().get();
        // Selector 8 with an id and the screen sets RESULT_OK and finishes the screen.
        new SwitchingAction(8, "off-1", screen).run();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void billingAsksForSubscriptionsAndLaunchesUnpaidUnlessTheStorePays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultBillingManager billing = new DefaultBillingManager(activity, app().inAppSubscriptionServiceProvider.get());
        List<ProductDetails> products = new ArrayList<>();
        List<String> outcomes = new ArrayList<>();
        billing.addListener(new BillingListener() {
            @Override
            public void onProductsRequested(BillingResult result, List productDetailsList) {
                products.addAll(productDetailsList);
            }

            @Override
            public void onPurchaseSuccess(BillingResult result, Purchase purchase) {
                outcomes.add("paid " + purchase.getPurchaseToken());
            }

            @Override
            public void onPurchaseFailed(BillingResult result, Purchase purchase) {
                outcomes.add("failed " + result.getResponseCode());
            }
        });
        // The product query is only issued in connect's callback, which comes through the main
        // looper, hence the idle before products are read.
        billing.connect(() -> billing.queryProductDetails("family_monthly"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("family_monthly", products.get(0).getProductId());

        // No purchase is queued in the BillingClient double for this first launch, so it ends with
        // USER_CANCELED and onPurchaseFailed.
        new SwitchingAction(14, billing, products.get(0)).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Arranges that the next launch is paid with token "token-1".
        BillingClient.completeNextPurchase("token-1");
        new SwitchingAction(14, billing, products.get(0)).run();
        shadowOf(Looper.getMainLooper()).idle();

        // The order is checked as well: the cancelled first launch, then the paid second one.
        assertEquals(Arrays.asList("failed " + BillingClient.BillingResponseCode.USER_CANCELED, "paid token-1"), outcomes);
    }
}
