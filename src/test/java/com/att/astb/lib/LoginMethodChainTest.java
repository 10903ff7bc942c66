package com.att.astb.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.ui.DeviceAuthActivity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.SSOActivity;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.halox.common.beans.XEnv;
import com.att.halox.stub.AuthStubServer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login-method chain: with sign-in methods configured, each is tried once in
 * order (native SSO, the SIM's device authentication, ID/password); with none left, error 3001.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodChainTest {
    private final AuthStubServer server = AuthStubServer.start();
    private final List<SDKDeliveryBean> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        // the app's start initialises the SDK off the main thread; its hot-update reply comes after
        for (int i = 0; i < 400 && ShadowLog.getLogsForTag("HaloCHotUpdate").isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // and that initialisation has ended, so it cannot overwrite the methods that a test configures
        for (int i = 0; i < 400 && initialising(); i++) {
            Thread.sleep(25);
        }
    }

    /**
     * Waits until the app start's SDK initialisation (applyInitConfig, on a pool thread) has begun
     * and ended, and any other initialisation still running (a late one of an earlier test) too.
     */
    public static void awaitAppStartSdk() throws InterruptedException {
        for (int i = 0; i < 400 && ShadowLog.getLogsForTag("LoginSDK").stream().noneMatch(l -> l.msg.startsWith("Initialize HaloCoreSDK")); i++) {
            Thread.sleep(25);
        }
        for (int i = 0; i < 400 && initialising(); i++) {
            Thread.sleep(25);
        }
    }

    /** An initialisation runs, or a pool thread (an app start's initialiser) has not begun its task. */
    private static boolean initialising() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("pool-") && thread.getValue().length == 0) return true;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("androidx.activity.u") || frame.getClassName().equals(AuthnContext.class.getName())
                        && (frame.getMethodName().equals("initialize") || frame.getMethodName().equals("applyInitConfig"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** As a host that configures sign-in methods initialises the SDK, then asks for a sign-in. */
    private void signInWith(AuthenticationMethod... methods) {
        AuthnContext sdk = AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication());
        sdk.initialize(new ConsumerSdkConfig("family-app", XEnv.PROD, SDKLIB_LANGUAGE.EN,
                EnumSet.of(methods[0], methods), HaloCSDKInvokerID.MULTIPLE_ID_CLIENT));
        sdk.acquireUserAuthnContext(delivered::add, false);
    }

    /** Waits for the next started screen of this class (the queue is shared) and starts it. */
    private static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && screen.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildActivity(screen, started).setup().get();
            }
            if (started == null) Thread.sleep(25);
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    @Test
    public void eachMethodIsTriedOnceInOrder() throws Exception {
        // a brand-carrier SIM, so the device authentication is offered
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        Shadows.shadowOf(phone).setSimOperator("310410");

        signInWith(AuthenticationMethod.ID_PWD, AuthenticationMethod.EAP_AUTH, AuthenticationMethod.NATIVE_SSO);

        next(SSOActivity.class);            // no shared sign-in: moves on
        next(DeviceAuthActivity.class);     // the auth stub refuses the SIM: moves on
        next(LoginActivity.class);
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void noMethodLeftGives3001() throws Exception {
        signInWith(AuthenticationMethod.NATIVE_SSO, AuthenticationMethod.SNAP);

        next(SSOActivity.class);            // then SNAP: no carrier SIM here, so nothing is left
        for (int i = 0; i < 200 && delivered.isEmpty(); i++) ShadowLooper.idleMainLooper();
        assertEquals(1, delivered.size());
        assertEquals("3001", delivered.get(0).getError().getErrorCode());
    }
}
