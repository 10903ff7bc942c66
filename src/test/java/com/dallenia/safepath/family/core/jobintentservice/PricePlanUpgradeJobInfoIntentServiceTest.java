/*
 * Posts a price-plan upgrade request through PricePlanUpgradeJobInfoIntentService. run resets the
 * shared BackendServer and the Retrofit base URL, sets the sign-in flag, enqueues the given
 * intent, checks that it is pending and then runs it on a service instance. Each request the
 * backend receives is read from its upgradeRequests list.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The upgrade request enqueued for the job service the manifest declares, sent to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PricePlanUpgradeJobInfoIntentServiceTest {
    private final BackendServer backend = BackendServer.shared();

    /**
     * The intent has no component or action; only the feature extra is put on it, and the service
     * class is given to enqueueWork separately.
     */
    private void run(Intent work) throws Exception {
        backend.clear();
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        ((ActivityComponent) d.j1()).sharedPreferences().edit().putBoolean("X-phonenear-login-completed", true).commit();
        JobScheduler jobs = Jobs.fresh(app);
        JobIntentService.enqueueWork(app, PricePlanUpgradeJobInfoIntentService.class, PricePlanUpgradeJobInfoIntentService.jobId, work);
        // Confirms only that the work reached the scheduler; the request is sent by the direct
        // call that follows.
        assertTrue(jobs.getPendingJob(PricePlanUpgradeJobInfoIntentService.jobId) != null);
        Robolectric.setupService(PricePlanUpgradeJobInfoIntentService.class).onHandleIntent(work);
    }

    @Test
    public void upgradeFeatureIsPostedWithTheBaseUrl() throws Exception {
        run(new Intent().putExtra("EXTRA_PRICE_PLAN_UPGRADE_FEATURE", "screen_time"));
        // Exactly one request per run, because clear at the top of run empties upgradeRequests.
        assertEquals(1, backend.upgradeRequests.size());
        assertEquals("screen_time", backend.upgradeRequests.get(0).get("feature").getAsString());
        // The request carries the same base URL that run gave RetrofitServiceFactory.
        assertEquals(backend.baseUrl(), backend.upgradeRequests.get(0).get("baseUrl").getAsString());
    }

    @Test
    public void withoutFeatureNothingIsSent() throws Exception {
        run(new Intent());
        // With no feature extra, nothing reaches the backend.
        assertTrue(backend.upgradeRequests.isEmpty());
    }
}
