/*
 * Tests the password-gated account screens (deactivate account, delete location data,
 * personal-information download) against the shared local backend. The backend holds one account,
 * one device with a location and three events. setUp sends RxJava's io work to the trampoline
 * scheduler and loads the backend, and tearDown resets the plugins. enter() builds a screen, types
 * the password and presses continue, then waits until the expected number of new dialogs show or
 * another activity starts. answerYes and latestAlertTitle then act on or read the newest dialog.
 * The tests check backend state, toasts, results and which dialogs are still showing.
 */
package com.dallenia.safepath.family.core.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountPasswordActivity;
import com.dallenia.safepath.family.core.activity.settings.delete.DeleteLocationDataActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationAuthenticationActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity;
import com.dallenia.safepath.family.core.navigation.settings.DeactivateAccountExplanationAction;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordSettingsTest {
    /**
     * Most tests type correct-pass. Events 1 and 2 are arrival and departure events and event 3 is
     * a low-battery event, which the delete test expects to survive. The account's key field must
     * not appear in the download.
     */
    private static final String FAMILY = "{\"account\":{\"id\":\"a1\",\"email\":\"anna@example.com\",\"key\":\"k1\",\"password\":\"correct-pass\"},"
            + "\"devices\":[{\"id\":\"d1\",\"profileId\":1,\"location\":{\"lat\":52.5}}],"
            + "\"events\":[{\"id\":1,\"type\":\"ARRIVAL\",\"accountId\":\"a1\"},{\"id\":2,\"type\":\"DEPARTURE\",\"accountId\":\"a1\"},"
            + "{\"id\":3,\"type\":\"LOW_BATTERY\",\"accountId\":\"a1\"}]}";
    /**
     * The shared server instance, kept so tests can read back what the screens changed on it.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // the screens' background work runs in turn on the test's thread
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        backend = BackendServer.shared();
        backend.clear();
        backend.load(FAMILY);
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        // Reset so the trampoline handler does not carry over to other test classes run in the
        // same process.
        RxJavaPlugins.reset();
    }

    private static <T extends BasePasswordValidationActivity> T enter(Class<T> screen, String password) {
        // Two dialogs by default: the progress dialog, then the confirmation or error that follows
        // it.
        return enter(screen, password, 2);
    }

    /** Types the password and continues; dialogs: how many show (the progress, then what follows). */
    private static <T extends BasePasswordValidationActivity> T enter(Class<T> screen, String password, int dialogs) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        activity.binding.passwordView.setPassword(password);
        // Counted before the click so only dialogs shown by this attempt count; dialogs shown
        // earlier in the same test stay in the shown list.
        int before = ShadowDialog.getShownDialogs().size();
        activity.binding.continueButton.performClick();
        // the answers come on the HTTP client's threads: wait for the dialog after the progress, or the next screen
        awaitMain(() -> ShadowDialog.getShownDialogs().size() >= before + dialogs || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /**
     * Unlike a looper-time poll, this idles everything queued on the main looper and then sleeps
     * 20 ms of real time so the HTTP threads can post their answers. The do-while tests the
     * condition at least once. Instead of returning on timeout, it throws AssertionError after
     * 5000 ms.
     */
    private static void awaitMain(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private static void answerYes() {
        // The cast expects the newest dialog to be the Material confirmation; a plain AlertDialog
        // here throws ClassCastException.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Idled so the work the click posts runs before the caller waits or asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestAlertTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reads the appcompat alert title view, so it fits only dialogs built with that layout;
        // others yield null here.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void deactivateFromTheExplanationAfterPasswordAndYes() {
        // The explanation screen's continue must start the password screen; the test then builds a
        // fresh password screen through enter() rather than from that intent.
        Activity explanation = Robolectric.buildActivity(DeactivateAccountExplanationActivity.class).setup().get();
        explanation.findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(explanation).getNextStartedActivity();
        assertEquals(DeactivateAccountPasswordActivity.class.getName(), next.getComponent().getClassName());

        DeactivateAccountPasswordActivity screen = enter(DeactivateAccountPasswordActivity.class, "correct-pass");
        // the progress ended with the password check; the confirmation shows alone
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Exactly the latest dialog is showing: every earlier one, the progress dialog
            // included, must have been dismissed.
            assertEquals(shown == ShadowDialog.getLatestDialog(), shown.isShowing());
        }
        answerYes();
        awaitMain(screen::isFinishing);
        // The backend records the deactivation as active set to false on the account.
        assertFalse(backend.account().get("active").getAsBoolean());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_settings_deactivate_account_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // the fresh sign-in is kept for the next request
        assertNotNull(screen.sessionManager.getAuthenticationToken());
    }

    /** Back on the confirmation closes the screen, as No does. */
    @Test
    public void deactivateConfirmationDismissedWithBackCloses() {
        DeactivateAccountPasswordActivity screen = enter(DeactivateAccountPasswordActivity.class, "correct-pass");
        // cancel() stands for the back key on the dialog.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // No deactivation reached the backend: the account has no active field at all.
        assertFalse(backend.account().has("active"));
    }

    @Test
    public void deleteLocationDataAfterPasswordAndYes() {
        DeleteLocationDataActivity screen = enter(DeleteLocationDataActivity.class, "correct-pass");
        answerYes();
        awaitMain(screen::isFinishing);
        // Only the arrival and departure events are removed; the low-battery event stays and the
        // device loses its location.
        assertNull(backend.find("events", "1"));
        assertNull(backend.find("events", "2"));
        assertNotNull(backend.find("events", "3"));
        assertFalse(backend.find("devices", "d1").has("location"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_settings_delete_location_data_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAnsweredNoLeavesDataAndNoProgress() {
        DeleteLocationDataActivity screen = enter(DeleteLocationDataActivity.class, "correct-pass");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The No button of the confirmation.
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(backend.find("events", "1"));
        // After No, the password field is emptied, no dialog (the progress dialog included) stays
        // showing and the screen stays open.
        assertEquals("", screen.binding.passwordView.getPassword());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a dialog is left showing", shown.isShowing());
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void personalInformationOpensTheDownloadAfterPassword() throws Exception {
        PersonalInformationAuthenticationActivity screen = enter(PersonalInformationAuthenticationActivity.class, "correct-pass");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalInformationDownloadActivity.class.getName(), next.getComponent().getClassName());

        PersonalInformationDownloadActivity download = Robolectric.buildActivity(PersonalInformationDownloadActivity.class, next).setup().get();
        awaitMain(() -> download.textView.getText().length() > 0);
        // The screen writes the download to FILE_NAME in its files directory. The test waits for
        // the text view to fill before reading the file, then checks that the file holds the
        // account's email, omits the key field and matches the shown text.
        String saved = new String(Files.readAllBytes(new File(download.getFilesDir(), PersonalInformationDownloadActivity.FILE_NAME).toPath()));
        assertTrue(saved.contains("anna@example.com"));
        assertFalse(saved.contains("\"key\""));
        assertEquals(saved, download.textView.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheAuthenticationError() {
        DeactivateAccountPasswordActivity screen = enter(DeactivateAccountPasswordActivity.class, "wrong-pass");
        // A wrong password ends with the authentication-error dialog, whose title is read from the
        // latest dialog.
        assertEquals(screen.getString(R.string.account_settings_delete_location_error_authentication_title), latestAlertTitle());
        // The failed check leaves the account without an active field, so no deactivation was
        // sent.
        assertTrue(backend.account().has("active") == false);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void shortPasswordIsRefusedWithoutAsking() {
        // The backend's stored password is set to the same short value, so a refusal can only come
        // from the screen's own length check.
        backend.account().addProperty("password", "short");
        // Only one new dialog is awaited, since the refusal may not be preceded by a progress
        // dialog.
        DeleteLocationDataActivity screen = enter(DeleteLocationDataActivity.class, "short", 1);
        // the refusal's dialog is the one with a title (a progress dialog may show first)
        awaitMain(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
            return title != null && title.length() > 0;
        });
        assertEquals(screen.getString(R.string.account_invalid_password), latestAlertTitle());
        // The refusal is a plain dialog, not the Material confirmation, so the user was never
        // asked.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    @Test
    public void noConnectionShowsItsDialog() {
        // nothing listens on port 9 of this machine
        RetrofitServiceFactory.setBaseUrl("http://127.0.0.1:9/");
        // With the connection refused, enter() still awaits two dialogs: the progress dialog, then
        // the no-connection AlertDialog whose message is checked.
        DeleteLocationDataActivity screen = enter(DeleteLocationDataActivity.class, "correct-pass");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.error_no_connection),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
