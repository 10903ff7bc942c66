/*
 * Exercises the onboarding own-profile screen against a backend family in which this device
 * belongs to an unnamed admin profile 1. Saving a name, optionally with a picked avatar, updates
 * profile 1 at the backend and starts the family-profile screen in onboarding mode. Skipping from
 * the main flow only finishes the screen, and a failed save shows the unknown-error dialog.
 * family() must run before open(), because it loads the device and the current profile into the
 * app's services before the screen is built.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.onboarding.ReplaceOwnProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    /** The family of the test account, this device in profile 1 (the owner's, still unnamed). */
    private static BackendServer family() {
        // The backend's device id must equal this device's udid, or refreshing by udid would not
        // link the device to profile 1.
        String udid = OnboardingBackend.app().udidProvider.get();
        // The last-brace splice adds profiles and devices at the top level beside account; profile
        // 1 starts with an empty name.
        BackendServer server = OnboardingBackend.start(OnboardingBackend.FAMILY.replaceFirst("\\}$",
                ",\"profiles\":[{\"id\":1,\"name\":\"\",\"type\":\"Admin\"}],\"devices\":[{\"id\":\"" + udid + "\",\"profileId\":1}]}"));
        // blockingAwait finishes both loads before any screen opens, in this order: the device
        // first, then the current profile.
        OnboardingBackend.app().deviceServiceProvider.get().refresh(udid).blockingAwait();
        OnboardingBackend.app().profileServiceProvider.get().loadCurrentProfile().blockingAwait();
        return server;
    }

    private static ReplaceOwnProfileActivity open(boolean fromMain) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // EXTRA_FROM_MAIN picks the entry path; only the skip test passes true.
        Intent intent = new Intent().setClassName(app, app.getString(R.string.OwnProfileActivity)).putExtra("EXTRA_FROM_MAIN", fromMain);
        ReplaceOwnProfileActivity screen = Robolectric.buildActivity(ReplaceOwnProfileActivity.class, intent).setup().get();
        // The form counts as ready once the create button exists; this polls for up to about 5 s
        // (250 × 20 ms), idling the main looper so the asynchronous set-up can finish.
        for (int i = 0; i < 250 && screen.findViewById(R.id.create_profile_button) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void namedProfileIsSavedThenFamilyProfileFollows() throws Exception {
        BackendServer server = family();
        ReplaceOwnProfileActivity screen = open(false);
        // the account's number, in the field's format
        assertEquals("555-555-0101", ((TextView) screen.findViewById(R.id.view_phone_number_phone_number_edit_text)).getText().toString());

        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Anna B");
        screen.findViewById(R.id.create_profile_button).performClick();
        // nextStarted waits for the save's background call and its main-thread result. It returns
        // null on timeout, so the next line would then throw.
        Intent next = OnboardingBackend.nextStarted(screen);
        assertEquals(screen.getString(R.string.FamilyProfileActivity), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false));
        // server.find reads profile "1" from the backend's data, so these checks see what the
        // screen sent, not the app's local state.
        assertEquals("Anna B", server.find("profiles", "1").get("name").getAsString());
        assertTrue(server.find("profiles", "1").get("visible").getAsBoolean());
        assertEquals(screen.getString(R.string.own_profile_create_profile_toast_message), ShadowToast.getTextOfLatestToast());
    }

    /** A picture chosen from the form (the system's picker) is uploaded and the profile keeps its address. */
    @Test
    public void chosenAvatarIsUploadedAndTheProfileKeepsItsAddress() throws Exception {
        BackendServer server = family();
        ReplaceOwnProfileActivity screen = open(false);
        screen.findViewById(R.id.avatar_image_view).performClick();
        // The avatar click starts an ACTION_GET_CONTENT picker, which Robolectric records instead
        // of launching.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picture URI points at a drawable bundled with the app, so the screen can open real
        // image bytes for the upload.
        Uri picture = Uri.parse("android.resource://" + screen.getPackageName() + "/" + R.drawable.img_slide01);
        // Delivers the chosen URI as though the picker returned RESULT_OK.
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Anna B");
        screen.findViewById(R.id.create_profile_button).performClick();
        assertEquals(screen.getString(R.string.FamilyProfileActivity), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
        // Profile 1's imageUrl at the backend now holds the uploaded avatar's path, which shows
        // the upload's result was saved with the profile.
        assertEquals("avatars/avatar1", server.find("profiles", "1").get("imageUrl").getAsString());
    }

    @Test
    public void skipFromTheMainFlowJustCloses() throws Exception {
        family();
        ReplaceOwnProfileActivity screen = open(true);
        screen.findViewById(R.id.skip_button).performClick();
        // Skipping needs no backend work, so isFinishing is checked right after the click, with no
        // waiting.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedSaveShowsTheError() throws Exception {
        BackendServer server = family();
        ReplaceOwnProfileActivity screen = open(false);
        // Clearing the backend after the form has loaded removes profile 1 and the account, so the
        // save request fails while the form still shows the loaded data.
        server.clear();
        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Anna B");
        screen.findViewById(R.id.create_profile_button).performClick();
        // The same 5 s poll, waiting until the dialog's message view holds non-empty text.
        for (int i = 0; i < 250 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(android.R.id.message) == null
                || ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.error_unknown), message.getText().toString());
        // Unlike the legal-document screen, this screen stays open after the error.
        assertTrue(!screen.isFinishing());
    }
}
