/*
 * Sends feedback through FeedbackJobIntentService against the shared BackendServer. Each test
 * calls run with a sign-in flag and a rating. run resets the backend and the Retrofit base URL,
 * sets the flag, enqueues SEND_FEEDBACK with the rating and a fixed comment, checks that the job
 * is pending and then hands the intent to a service instance itself. The outcome is read back as
 * the feedback record under id "1".
 */
package com.dallenia.safepath.family.core.jobintentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** Feedback enqueued as work for the job service the manifest declares, created at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobIntentServiceTest {
    /**
     * The instance is shared for the process, which is why run clears it before each test.
     */
    private final BackendServer backend = BackendServer.shared();

    private void run(boolean signedIn, int rating) throws Exception {
        backend.clear();
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        ActivityComponent component = (ActivityComponent) d.j1();
        // signedOutFeedbackIsDropped passes false here and expects nothing to be created.
        component.sharedPreferences().edit().putBoolean("X-phonenear-login-completed", signedIn).commit();
        Intent work = new Intent(app, FeedbackJobIntentService.class).setAction("SEND_FEEDBACK")
                .putExtra("EXTRA_RATING", rating).putExtra("EXTRA_COMMENT", "Works well");
        // Must come before enqueueWork, so the pending-job check below looks at the scheduler
        // where this work was placed.
        JobScheduler jobs = Jobs.fresh(app);
        JobIntentService.enqueueWork(app, FeedbackJobIntentService.class, FeedbackJobIntentService.jobId, work);
        assertTrue(jobs.getPendingJob(FeedbackJobIntentService.jobId) != null);
        // the system starts the service and hands it the work
        Robolectric.setupService(FeedbackJobIntentService.class).onHandleIntent(work);
    }

    @Test
    public void feedbackIsCreatedAtTheBackend() throws Exception {
        // A rating of 4 is inside the accepted range, so a record is expected.
        run(true, 4);
        // After clear, the test expects the first record created to have id "1"; the rating and
        // comment are read back from it.
        JsonObject created = backend.find("feedback", "1");
        assertEquals(4, created.get("rating").getAsInt());
        assertEquals("Works well", created.get("comment").getAsString());
    }

    @Test
    public void signedOutFeedbackIsDropped() throws Exception {
        run(false, 4);
        assertNull(backend.find("feedback", "1"));
    }

    @Test
    public void refusedFeedbackIsOnlyLogged() throws Exception {
        // the backend refuses a rating outside 1..5: the job ends without a retry
        run(true, 0);
        // The record is checked after a single onHandleIntent call, so a null here shows that this
        // one run created nothing.
        assertNull(backend.find("feedback", "1"));
    }
}
