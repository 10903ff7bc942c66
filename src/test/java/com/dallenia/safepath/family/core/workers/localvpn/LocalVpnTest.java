/*
 * Checks two paths that start the local VPN service on a child's device: a network-available
 * callback and the whitelist download worker. childDevice signs the device in under the given id
 * against a stub backend. In that backend an admin owns d1, a child with filters enabled owns d2,
 * and the whitelist map is the one the test gives. vpnStartedOnNetwork fires every registered
 * network callback and returns the next service the app started. runWorker enqueues the worker
 * once and polls until it finishes.
 */
package com.dallenia.safepath.family.core.workers.localvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.att.securefamilyplus.activities.ApplicationComponent;
import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.services.LocalVpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The local VPN on a child's device: the network callback and the whitelist worker. */
@RunWith(RobolectricTestRunner.class)
public class LocalVpnTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void childDevice(String udid, String whitelists) {
        // Writes the given device id and a completed login, so the app runs as that device.
        ApplicationComponent c = ((ActivityComponent) d.j1()).applicationComponent;
        c.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", udid)
                .putBoolean("X-phonenear-login-completed", true).commit();
        BackendServer server = BackendServer.shared();
        // Clearing first drops state a previous test left in the shared stub.
        server.clear();
        server.load("{\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},"
                + "{\"id\":2,\"name\":\"Tom\",\"type\":\"Child\",\"data\":{\"filtersEnabled\":true}}],"
                + "\"devices\":[{\"id\":\"d1\",\"type\":\"MOBILE\",\"profileId\":1},{\"id\":\"d2\",\"type\":\"MOBILE\",\"profileId\":2}],"
                + "\"whitelists\":" + whitelists + "}");
        // Retrofit is pointed at the stub before the blocking device fetch, so the device list is
        // ready before any callback or worker runs.
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ((DeviceLocateService) c.deviceServiceProvider.get()).fetchDevices().blockingAwait();
    }

    private Intent vpnStartedOnNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calls onAvailable on every callback the app registered, passing the active network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // Pops the first service started since the last read, or null if none.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void networkStartsTheVpnOnAFilteredChildsDevice() {
        childDevice("d2", "{}");
        Intent started = vpnStartedOnNetwork();
        assertEquals(LocalVpnService.class.getName(), started.getComponent().getClassName());
        assertEquals(LocalVpnService.ACTION_START, started.getAction());
    }

    @Test
    public void networkStartsNoVpnOnAnAdultsDevice() {
        childDevice("d1", "{}");
        // The admin's device d1 gets no VPN start even though the child's filters are on.
        assertNull(vpnStartedOnNetwork());
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds). It returns null if the worker never
     * finished, which then fails the caller's state check.
     */
    private WorkInfo.State runWorker() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWhitelistWorker.class).build();
        // Waiting on getResult only confirms the request was enqueued; the loop below waits for
        // the work itself.
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            if (info.getState().isFinished()) return info.getState();
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void whitelistWorkerDownloadsANewVersionAndRestartsTheVpn() throws Exception {
        // The backend offers version 3 with one host under key D2.
        childDevice("d2", "{\"D2\":{\"version\":\"3\",\"hosts\":[\"school.example\"]}}");
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());
        ParentalControlHelper helper = new ParentalControlHelper(app);
        // The worker stores the version and the host list as a JSON string.
        assertEquals("3", helper.readString("whitelist.ver"));
        assertEquals("[\"school.example\"]", helper.readString("whitelist"));
        // A new version restarts the VPN rather than starting it.
        assertEquals(LocalVpnService.ACTION_RESTART, shadowOf(app).getNextStartedService().getAction());

        // the same version again: nothing to restart
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());
        // The second run finds the same version 3 already stored, so no service is started.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
