/*
 * Drives the subscription screen under Robolectric against a local HTTP server started before each
 * test, so loading the offer, accepting the legal documents, looking up the account and posting
 * the subscription all travel over real HTTP. Each test first sets what the server answers (the
 * offer JSON, or a status and error name per path), then opens the screen, may queue a completed
 * store purchase, clicks subscribe and idles the main looper. The server records each request's
 * method and path in arrival order, plus each path's last body. The assertions read these back
 * together with the screen's texts and the next activity it started.
 */
package com.att.securefamilyplus.activities.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.subscription.strategy.BasePurchaseStrategy;
import com.dallenia.safepath.family.core.data.model.InAppSubscription;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription screen as the program opens it, over the real strategies and the Play Billing
 * stand-in (unpaid unless the test completes a purchase). The backend here is a recording fixture
 * that answers with the status each test sets, so each error path can be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Default offer: a plan with a store product id and in-app subscription enabled, so the click
     * takes the store path; its cost of 4.99 is the number the price label is expected to show.
     */
    private static final String PLAY_OFFER = "{\"productId\":\"family_monthly\",\"cost\":4.99,\"billingPeriod\":1,"
            + "\"billingPeriodUnit\":\"MONTH\",\"inAppSubscriptionEnabled\":true,\"legalDocumentList\":[]}";
    /**
     * Offer with no product id and in-app subscription off, which the carrier tests install to
     * reach the /api/subscription/carrier post; its one-month billing period feeds the description
     * text.
     */
    private static final String CARRIER_OFFER = "{\"cost\":9.99,\"billingPeriod\":1,"
            + "\"billingPeriodUnit\":\"MONTH\",\"inAppSubscriptionEnabled\":false,\"legalDocumentList\":[]}";

    private HttpServer server;
    /**
     * Entries read like "GET /account"; a CopyOnWriteArrayList because the server's handler thread
     * adds to it while the test thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Last request body per path; a second request to the same path replaces the first.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Status to answer per path; any path missing here gets 200.
     */
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    // the error a path's answer names, as the backend's error bodies do
    private final Map<String, String> errors = new ConcurrentHashMap<>();
    /**
     * Body served for /api/subscription/offer; volatile because a test reassigns it before opening
     * the screen while the server thread reads it.
     */
    private volatile String offer = PLAY_OFFER;

    @Before
    public void startBackend() throws Exception {
        // Work scheduled on the Rx IO scheduler then runs on the calling thread, so a request and
        // its handling finish inside the click or looper idle that started them; stopBackend
        // resets this.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the OS choose a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            // The body is stored under its path so a test can compare the exact JSON the app
            // posted.
            bodies.put(path, read(exchange.getRequestBody()));
            // One request a connection: the JDK server is slow to serve a kept-alive connection again.
            exchange.getResponseHeaders().add("Connection", "close");
            // The offer path gets the current offer; any other path gets an error body when the
            // test named an error, e.g. {"error":"CONFLICT"} in the reuse test, and {} otherwise.
            byte[] answer = (path.equals("/api/subscription/offer") ? offer
                    : errors.containsKey(path) ? "{\"error\":\"" + errors.get(path) + "\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            // The exact byte length tells the client where the body ends; a path with no set
            // status answers 200.
            exchange.sendResponseHeaders(statuses.getOrDefault(path, 200), answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Points the app's Retrofit services at this server's port, so every request the screen
        // makes lands in the handler above.
        RetrofitServiceFactory.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopBackend() {
        // Zero delay: the server stops without waiting for open exchanges.
        server.stop(0);
        // Restores the default Rx schedulers, so the trampoline set in startBackend does not reach
        // later tests.
        RxJavaPlugins.reset();
    }

    /**
     * Reads the stream to its end and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private SubscriptionActivity open() {
        // setup() creates, starts, resumes and shows the screen, which sends the offer request;
        // idling the main looper then runs what the answer posted back to the views.
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(SubscriptionActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs the callbacks that the purchase flow posted to the main thread,
     * so they finish before the test asserts.
     */
    private static void subscribe(SubscriptionActivity screen) {
        screen.findViewById(R.id.subscription_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes one intent off the screen's queue of started activities; the result is null
     * when nothing was started.
     */
    private static String startedScreen(SubscriptionActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void screenShowsTheOfferedPlanWithItsPriceAndPlayBilling() {
        SubscriptionActivity screen = open();
        // Expected price text: the default offer's cost after a fixed prefix.
        assertEquals("Price: 4.99", text(screen, R.id.subscription_price));
        assertEquals(screen.getString(R.string.subscription_google_play_description), text(screen, R.id.subscription_description));
        assertEquals(screen.getString(R.string.auto_billed_google_play_account_description),
                text(screen, R.id.subscription_account_description));
        assertTrue(screen.findViewById(R.id.subscription_button).isEnabled());
    }

    @Test
    public void playPurchaseCompletedInTheStoreIsPostedAndOpensMain() {
        SubscriptionActivity screen = open();
        // Queues a paid purchase with this token for the next billing flow the click launches;
        // without it the flow ends unpaid, as the next test checks.
        BillingClient.completeNextPurchase("token-1");
        subscribe(screen);
        // Full order: the offer on open, then on the click the legal documents, the account and,
        // last, the in-app post.
        assertEquals(List.of("GET /api/subscription/offer", "POST /legal-documents/accept", "GET /account",
                "POST /api/subscription/in-app"), requests);
        // The posted body pairs the queued token with the offer's product id.
        assertEquals("{\"purchaseToken\":\"token-1\",\"productId\":\"family_monthly\"}", bodies.get("/api/subscription/in-app"));
        assertEquals(screen.getString(R.string.MainActivity), startedScreen(screen));
    }

    @Test
    public void playFlowEndsUnpaidByDefault() {
        SubscriptionActivity screen = open();
        subscribe(screen);
        assertEquals(screen.getString(R.string.in_app_subscription_subscription_error), text(screen, R.id.subscription_error));
        // Only the offer request: an unpaid flow stops before the legal documents or any other
        // backend call.
        assertEquals(List.of("GET /api/subscription/offer"), requests);
        assertNull(startedScreen(screen));
        // The button is enabled again, so the user can retry.
        assertTrue(screen.findViewById(R.id.subscription_button).isEnabled());
    }

    @Test
    public void paidPurchaseTheBackendRefusesStaysPendingUntilARetryGoesThrough() {
        // Only the in-app post fails; the legal-documents and account calls still answer 200.
        statuses.put("/api/subscription/in-app", 500);
        SubscriptionActivity screen = open();
        BillingClient.completeNextPurchase("token-2");
        subscribe(screen);
        assertEquals(screen.getString(R.string.in_app_subscription_subscription_error), text(screen, R.id.subscription_error));
        // The refused purchase stays on the strategy as its pending value and keeps the store
        // token.
        InAppSubscription pending = (InAppSubscription) ((BasePurchaseStrategy) screen.strategy).pendingValue;
        assertEquals("token-2", pending.purchaseToken);
        assertNull(startedScreen(screen));

        // the success goes through ActivityCallbackAction type 8, which clears the pending purchase
        statuses.remove("/api/subscription/in-app");
        // With the 500 removed, the in-app path answers 200, and the same token is queued again
        // for the retry.
        BillingClient.completeNextPurchase("token-2");
        subscribe(screen);
        assertNull(((BasePurchaseStrategy) screen.strategy).pendingValue);
        assertEquals(screen.getString(R.string.MainActivity), startedScreen(screen));
    }

    /** A purchase the backend refuses as already used (CONFLICT) shows that error's own text. */
    @Test
    public void reusedPurchaseShowsTheConflictText() {
        // A 409 whose body names CONFLICT is expected to give the conflict message rather than the
        // general in-app error.
        statuses.put("/api/subscription/in-app", 409);
        errors.put("/api/subscription/in-app", "CONFLICT");
        SubscriptionActivity screen = open();
        BillingClient.completeNextPurchase("token-4");
        subscribe(screen);
        assertEquals(screen.getString(R.string.error_subscription_conflict), text(screen, R.id.subscription_error));
    }

    @Test
    public void playPlanWithoutProductIdIsRefusedBeforeTheStore() {
        // Removes the productId member together with its comma, so the JSON stays valid and the
        // offer simply has no product id.
        offer = PLAY_OFFER.replace("\"productId\":\"family_monthly\",", "");
        SubscriptionActivity screen = open();
        BillingClient.completeNextPurchase("token-3");
        subscribe(screen);
        assertEquals(screen.getString(R.string.in_app_subscription_subscription_error), text(screen, R.id.subscription_error));
        // Even with a paid purchase queued, nothing past the offer request is sent.
        assertEquals(List.of("GET /api/subscription/offer"), requests);
    }

    @Test
    public void carrierBilledPlanSubscribesAtTheBackendAndOpensMain() {
        offer = CARRIER_OFFER;
        SubscriptionActivity screen = open();
        // Expected description built from the carrier offer's one-month billing period.
        assertEquals("Renews every 1 month on your wireless bill.", text(screen, R.id.subscription_description));
        assertEquals(screen.getString(R.string.auto_billed_wireless_account_description),
                text(screen, R.id.subscription_account_description));
        subscribe(screen);
        // Same order as the store path, but ending with the carrier post instead of the in-app
        // one.
        assertEquals(List.of("GET /api/subscription/offer", "POST /legal-documents/accept", "GET /account",
                "POST /api/subscription/carrier"), requests);
        assertEquals(screen.getString(R.string.MainActivity), startedScreen(screen));
    }

    @Test
    public void carrierSubscriptionTheBackendRefusesShowsTheErrorAndStays() {
        offer = CARRIER_OFFER;
        statuses.put("/api/subscription/carrier", 500);
        SubscriptionActivity screen = open();
        subscribe(screen);
        // A 500 from the carrier post shows the general server-error text, unlike the store path's
        // subscription error.
        assertEquals(screen.getString(R.string.error_server), text(screen, R.id.subscription_error));
        assertNull(startedScreen(screen));
        assertTrue(screen.findViewById(R.id.subscription_button).isEnabled());
    }

    @Test
    public void legalDocumentsNotAcceptedStopsThePurchase() {
        offer = CARRIER_OFFER;
        // The acceptance fails, so the account lookup and the subscription post are never sent, as
        // the request list shows.
        statuses.put("/legal-documents/accept", 500);
        SubscriptionActivity screen = open();
        subscribe(screen);
        assertEquals(List.of("GET /api/subscription/offer", "POST /legal-documents/accept"), requests);
        assertEquals(screen.getString(R.string.error_server), text(screen, R.id.subscription_error));
    }

    @Test
    public void offerThatCannotBeLoadedLeavesTheButtonOff() {
        // Stopping the server before the screen opens makes the offer request fail to connect,
        // which the screen reports as no connection.
        server.stop(0);
        SubscriptionActivity screen = open();
        assertEquals(screen.getString(R.string.error_no_connection), text(screen, R.id.subscription_error));
        assertTrue(!screen.findViewById(R.id.subscription_button).isEnabled());
    }
}
