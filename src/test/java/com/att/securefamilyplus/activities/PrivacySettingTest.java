package com.att.securefamilyplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.dallenia.safepath.family.core.activity.WebViewActivity;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.navigation.settings.PrivacySettingAction;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingTest {
    /**
     * Polls for up to 5 s, sleeping 20 ms and idling the main looper between tries so that work
     * posted from background threads can start the activity. Robolectric's getNextStartedActivity
     * removes the intent it returns, so each call yields the next new intent, not one already
     * seen.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    private static void loadOffer(BackendServer backend, boolean inApp) {
        backend.clear();
        backend.load("{\"account\":{\"offer\":{\"cost\":4.99,\"billingPeriod\":1,\"billingPeriodUnit\":\"MONTH\","
                + "\"inAppSubscriptionEnabled\":" + inApp + ",\"legalDocumentList\":[]}},"
                + "\"legalDocuments\":[{\"type\":\"privacy\",\"locale\":\"en-US\",\"title\":\"Privacy notice\",\"url\":\"http://localhost/privacy\"}]}");
    }

    @Test
    public void privacySettingsOpenEachScreenAndTheCancelExplanationFollowsTheInAppFlag() throws Exception {
        BackendServer backend = BackendServer.shared();
        loadOffer(backend, true);
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        RetrofitServiceFactory.getPrefs().edit().putString("PREFS_PRIVACY_POLICY_URL", backend.baseUrl() + "privacy-policy").apply();
        // the navigation's privacy action opens the flavour's screen named by the PrivacySettingActivity resource
        DeactivateAccountExplanationActivity from = Robolectric.buildActivity(DeactivateAccountExplanationActivity.class).setup().get();
        // The phone number given here reappears as EXTRA_PHONE_NUMBER on the confirmation intent
        // that the delete-account row starts.
        from.navigate(new PrivacySettingAction("5551234567"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(AttPrivacySettingActivity.class.getName(), next.getComponent().getClassName());
        // Built from the navigation's intent so that its extras, including the number, reach the
        // screen.
        AttPrivacySettingActivity privacy = Robolectric.buildActivity(AttPrivacySettingActivity.class, next).setup().get();

        privacy.findViewById(com.att.securefamilyplus.R.id.privacy_learn_more).performClick();
        assertEquals(DeactivateAccountExplanationActivity.class.getName(), awaitStarted(privacy).getComponent().getClassName());

        privacy.findViewById(com.att.securefamilyplus.R.id.privacy_policy).performClick();
        Intent web = awaitStarted(privacy);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "privacy-policy", web.getStringExtra("EXTRA_URL"));
        assertEquals("Privacy policy", web.getStringExtra("EXTRA_TITLE"));
        // the setting's page is served by the backend stand-in
        HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("EXTRA_URL")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The page is expected to link the seeded document by its title, "Privacy notice".
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(">Privacy notice</a>"));
        }

        privacy.findViewById(com.att.securefamilyplus.R.id.privacy_delete_account).performClick();
        Intent confirm = awaitStarted(privacy);
        assertEquals("com.att.securefamilyplus.activities.onboarding.CreateAccountConfirmCricketNumberActivity", confirm.getComponent().getClassName());
        assertEquals("5551234567", confirm.getStringExtra("EXTRA_PHONE_NUMBER"));
        // The caller's simple class name travels as previous_activity.
        assertEquals("AttPrivacySettingActivity", confirm.getStringExtra("previous_activity"));

        // a confirmed number opens the explanation that the backend's in-app flag chooses
        shadowOf(privacy).receiveResult(confirm, Activity.RESULT_OK, null);
        // With the in-app flag true, the confirmed result opens the explanation for store-billed
        // subscriptions.
        assertEquals("com.att.securefamilyplus.activities.account.PlayStoreBilledSubscriptionCancelExplanationActivity",
                awaitStarted(privacy).getComponent().getClassName());
        // The offer is reseeded with the flag false. The next check passes only if
        // showCancelExplanation reads the offer from the backend again instead of reusing the
        // earlier reply.
        loadOffer(backend, false);
        privacy.showCancelExplanation();
        assertEquals("com.att.securefamilyplus.activities.account.CarrierBilledSubscriptionCancelExplanationActivity",
                awaitStarted(privacy).getComponent().getClassName());
    }

    @Test
    public void offerThatCannotLoadShowsTheErrorAndOpensNothing() throws Exception {
        BackendServer backend = BackendServer.shared();
        backend.clear();
        // The account has no offer, so loading the offer fails.
        backend.load("{\"account\":{}}");
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        // Built without an intent, so the screen has no phone number extra.
        AttPrivacySettingActivity privacy = Robolectric.buildActivity(AttPrivacySettingActivity.class).setup().get();
        privacy.showCancelExplanation();
        TextView message = null;
        // Waits up to 250 × 20 ms, that is 5 s, until the newest dialog exists and its message
        // view holds text.
        for (int i = 0; i < 250 && (message == null || message.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(message.getText().length() > 0);
        // Only the error dialog appears; no screen is started.
        assertNull(shadowOf(privacy).getNextStartedActivity());
    }
}
