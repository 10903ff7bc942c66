package com.att.halox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.halox.common.beans.XEnv;
import com.att.halox.stub.AuthStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hot update: building the platform context (at the app's start, and when the
 * host initialises the login SDK again) fetches the remote carrier configuration; the reply is
 * stored with its time, and a failed fetch leaves the stored copy in place.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String V1 = "{\"attMccMncList\":\"999001,999002\"}";
    private final AuthStubServer server = AuthStubServer.start();

    @Before
    public void setUp() throws Exception {
        // the app's own start has fetched (and been answered) before the test's data is given
        com.att.astb.lib.LoginMethodChainTest.awaitAppStartSdk();
        awaitHotUpdateLog("");
    }

    @After
    public void tearDown() throws Exception {
        // later tests share this process: they get an empty carrier list (the local detector decides)
        server.setRemoteConfig("carrierConfig", "{}");
        initialise();
        awaitHotUpdateLog("{}");
        server.setRemoteConfig("carrierConfig", null);
    }

    private static void awaitHotUpdateLog(String text) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HaloCHotUpdate")) {
                if (item.msg.contains(text)) {
                    ShadowLog.clear();
                    return;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no hot update reply " + text);
    }

    /** As a host initialises the SDK: the platform context is built anew. */
    private static void initialise() {
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).initialize(new ConsumerSdkConfig("family-app",
                XEnv.PROD, SDKLIB_LANGUAGE.EN, null, HaloCSDKInvokerID.MULTIPLE_ID_CLIENT));
    }

    private static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("HaloCRemoteConfig", Context.MODE_PRIVATE);
    }

    @Test
    public void theRemoteJsonIsStoredWithItsTimeAndRead() throws Exception {
        long before = System.currentTimeMillis();
        server.setRemoteConfig("carrierConfig", V1);
        initialise();
        awaitHotUpdateLog(V1);

        assertEquals(V1, stored().getString("carrierConfig", null));
        assertTrue(stored().getLong("carrierConfig.timestamp", 0) >= before);
        // the SIM check reads the carrier list from it
        assertTrue(com.google.android.gms.dynamite.e.F0("999002"));
    }

    @Test
    public void aFailedFetchKeepsTheLocalCopy() throws Exception {
        server.setRemoteConfig("carrierConfig", V1);
        initialise();
        awaitHotUpdateLog(V1);
        long time = stored().getLong("carrierConfig.timestamp", 0);

        // a reply that is not JSON, then no reply
        server.setRemoteConfig("carrierConfig", "<html>maintenance</html>");
        initialise();
        awaitHotUpdateLog("maintenance");
        server.setRemoteConfig("carrierConfig", null);
        initialise();
        awaitHotUpdateLog("not fetched");

        assertEquals(V1, stored().getString("carrierConfig", null));
        assertEquals(time, stored().getLong("carrierConfig.timestamp", 0));
        assertTrue(com.google.android.gms.dynamite.e.F0("999001"));
    }
}
