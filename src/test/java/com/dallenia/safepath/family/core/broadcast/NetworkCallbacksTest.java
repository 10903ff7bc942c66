/*
 * Checks that the network callbacks the Application registers with ConnectivityManager schedule
 * the unique ReportVirtualDeviceWorker work when the network becomes available during a session,
 * and schedule nothing when signed out. networkAvailable first clears that unique work, then
 * writes the login-completed preference. It then calls onAvailable with the active network on
 * every registered callback and returns the work infos found under the worker's tag.
 */
package com.dallenia.safepath.family.core.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The network callbacks that the Application registers at start. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallbacksTest {

    private List<WorkInfo> networkAvailable(boolean signedIn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager's instance outlives one test: start from no such work
        WorkManager.getInstance(app).cancelUniqueWork(ReportVirtualDeviceWorker.TAG).getResult().get();
        // pruneWork drops finished and cancelled records so none from an earlier test is counted.
        // Each getResult().get() blocks until its operation completes.
        WorkManager.getInstance(app).pruneWork().getResult().get();
        ((ActivityComponent) d.j1()).sharedPreferences().edit().putBoolean("X-phonenear-login-completed", signedIn).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callbacks are called directly on the test thread, in the order Robolectric lists
        // them.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(ReportVirtualDeviceWorker.TAG).get();
    }

    @Test
    public void networkAvailableInASessionSchedulesTheDeviceReport() throws Exception {
        List<WorkInfo> work = networkAvailable(true);
        assertEquals(1, work.size());
        // The worker may already have run by the time of the query, so any of these three states
        // counts as scheduled.
        assertTrue(work.get(0).getState() == WorkInfo.State.ENQUEUED || work.get(0).getState() == WorkInfo.State.RUNNING
                || work.get(0).getState() == WorkInfo.State.SUCCEEDED);
    }

    @Test
    public void signedOutNothingIsScheduled() throws Exception {
        assertTrue(networkAvailable(false).isEmpty());
    }
}
