package com.att.securefamilyplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallenia.safepath.family.core.StringResources;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Resolves the AboutActivity resource from a core-library screen and asserts that it names the
     * override class, then builds that class with the intent it received.
     */
    private static OverrideAboutActivity openAbout() {
        // the drawer's about item opens the screen that the AboutActivity resource names
        DeactivateAccountExplanationActivity from = Robolectric.buildActivity(DeactivateAccountExplanationActivity.class).setup().get();
        from.startActivityFromResource(StringResources.AboutActivity);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(OverrideAboutActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OverrideAboutActivity.class, next).setup().get();
    }

    /**
     * Checks the condition before each wait, so a condition already true returns at once.
     * Otherwise it sleeps 20 ms and idles the main looper so callbacks posted by network threads
     * run, failing with an AssertionError after 5 s.
     */
    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The dialogs that this screen showed, oldest first (a screen of an earlier test may still show one). */
    private static List<Dialog> shownBy(OverrideAboutActivity about) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            // Dialogs often hold a wrapper such as a themed context around the activity, so the
            // chain is unwrapped until it reaches this activity or a context that is not a
            // wrapper. For example, a themed wrapper whose base is the about screen matches after
            // one step.
            while (context instanceof android.content.ContextWrapper && context != about) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (context == about) shown.add(dialog);
        }
        return shown;
    }

    private static List<String> texts(OverrideAboutActivity about) {
        List<String> texts = new ArrayList<>();
        // Casts each child of the documents view to TextView, so every row there must be one.
        for (int i = 0; i < about.documentsView.getChildCount(); i++) {
            texts.add(((TextView) about.documentsView.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aboutShowsTheLegalDocumentsAfterTheProgress() throws Exception {
        BackendServer backend = BackendServer.shared();
        backend.clear();
        backend.load("{\"legalDocuments\":[{\"id\":1,\"type\":\"terms\",\"locale\":\"en-US\",\"title\":\"Terms of use\",\"url\":\"http://localhost/terms\"}]}");
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        OverrideAboutActivity about = openAbout();
        // One seeded document is expected to give two rows, with its title in the row at index 1.
        awaitMain(() -> about.documentsView.getChildCount() == 2);
        // the progress showed while loading, and is gone
        Dialog progress = shownBy(about).get(0);
        assertEquals("Terms of use", texts(about).get(1));
        assertFalse(progress.isShowing());
        // Clicking a document row starts an intent whose data is the document's URL from the seed.
        about.documentsView.getChildAt(1).performClick();
        assertEquals("http://localhost/terms", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutShowsTheErrorWhenTheDocumentsCannotLoad() throws Exception {
        // nothing listens on port 9 of this machine
        RetrofitServiceFactory.setBaseUrl("http://127.0.0.1:9/");
        OverrideAboutActivity about = openAbout();
        // Waits for two dialogs from this screen: the progress first, then the error.
        awaitMain(() -> shownBy(about).size() == 2);
        AlertDialog error = (AlertDialog) shownBy(about).get(1);
        assertEquals(about.getString(com.dallenia.safepath.family.core.R.string.error_no_connection),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The progress dialog, the first one shown, must be dismissed once the error appears.
        assertFalse(shownBy(about).get(0).isShowing());
    }
}
