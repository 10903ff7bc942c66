/*
 * Drives the legal-document screen under Robolectric against a backend server loaded with one
 * terms document. Accepting either records the acceptance at the backend, marks the privacy check
 * as done and finishes the screen, or, when acceptance fails, shows an error dialog and finishes
 * only once that dialog is dismissed. Each test loads the server through OnboardingBackend.start
 * and then opens the screen by its resource-named class. Because the screen's backend calls
 * complete off the main thread, each test polls with waitFor instead of asserting right after an
 * action.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.OverrideLegalDocumentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jonathanfinerty.once.Once;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LegalDocumentTest {
    /**
     * A JSON fragment rather than a whole object: a "legalDocuments" array with one document. The
     * tests either splice it into FAMILY or wrap it in braces.
     */
    private static final String DOCUMENTS = "\"legalDocuments\":[{\"id\":1,\"type\":\"TERMS\",\"locale\":\"en-US\",\"title\":\"Terms of use\","
            + "\"url\":\"https://example.com/terms\"}]";

    private static OverrideLegalDocumentActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        // The target class is read from the LegalDocumentActivity string resource, so the intent
        // reaches whatever class the app maps that key to.
        Intent intent = new Intent().setClassName(app, app.getString(R.string.LegalDocumentActivity));
        return Robolectric.buildActivity(OverrideLegalDocumentActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 s, idling the main looper each round so
        // results posted from background work get delivered. On timeout it returns quietly, and
        // the next assertion fails instead.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void documentsAreShownAndAcceptingRecordsItAndCloses() throws Exception {
        // The regex matches only FAMILY's final closing brace, so the documents array is added at
        // the top level beside "account" rather than inside it.
        BackendServer server = OnboardingBackend.start(OnboardingBackend.FAMILY.replaceFirst("\\}$", "," + DOCUMENTS + "}"));
        OverrideLegalDocumentActivity screen = open();
        LinearLayout documents = screen.findViewById(R.id.documents);
        waitFor(() -> documents.getChildCount() > 0);
        assertEquals("Terms of use", ((TextView) documents.getChildAt(0)).getText().toString());

        screen.findViewById(R.id.accept_button).performClick();
        waitFor(screen::isFinishing);
        assertTrue(server.account().get("legalDocumentsAccepted").getAsBoolean());
        assertTrue(Once.beenDone("ONCE_CHECK_PRIVACY_STATEMENT"));
    }

    @Test
    public void failedAcceptanceShowsDialogThenCloses() throws Exception {
        // Only the documents are loaded here, with no account, and this test expects recording the
        // acceptance to fail.
        OnboardingBackend.start("{" + DOCUMENTS + "}");
        OverrideLegalDocumentActivity screen = open();
        screen.findViewById(R.id.accept_button).performClick();
        // Waits until the dialog is showing and its message view holds text, so the assertions
        // below see the finished error dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().length() > 0);
        assertFalse(screen.isFinishing());
        assertFalse(Once.beenDone("ONCE_CHECK_PRIVACY_STATEMENT"));
        // The screen finishes only on dismissal, so the looper must run the dismiss callback
        // before isFinishing is checked.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
