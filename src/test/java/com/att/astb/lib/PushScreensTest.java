/*
 * Checks the expired-request and QR-error screens on their own: each is started by its static
 * start method and built from the Intent that method queued. Pressing the screen's button is
 * expected to call the push listener once, recorded here as {status, error}.
 */
package com.att.astb.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ui.PushAuthNotificationExpireActivity;
import com.att.astb.lib.ui.QRSignInErrorActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The expired-request and QR-error screens answer the push listener with their codes. */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {
    /**
     * Listener calls in order, each as {status, error}.
     */
    private final List<Object[]> answers = new ArrayList<>();

    /**
     * Each test starts one screen, so the next queued Intent is that screen's.
     */
    private Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void expiredPushAnswers5002() {
        PushDataBean push = new PushDataBean();
        push.setLang("en");
        PushAuthNotificationExpireActivity.startActivity(RuntimeEnvironment.getApplication(), push,
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.PUSH);
        PushAuthNotificationExpireActivity screen = Robolectric.buildActivity(PushAuthNotificationExpireActivity.class, started())
                .setup().get();

        screen.findViewById(R.id.ok_btn).performClick();

        assertEquals(HaloCPushStatus.FAILURE, answers.get(0)[0]);
        assertEquals("5002", ((SDKError) answers.get(0)[1]).getErrorCode());
    }

    @Test
    public void expiredScreenWithoutItsRequestCloses() {
        // as after the process ended in the background: the request data are gone
        PushAuthNotificationExpireActivity.startActivity(RuntimeEnvironment.getApplication(), null,
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.PUSH);

        // Null push data: the screen is expected to be finishing right after setup, without any
        // button press.
        assertTrue(Robolectric.buildActivity(PushAuthNotificationExpireActivity.class, started()).setup().get().isFinishing());
    }

    @Test
    public void qrErrorKeepsTheCallersCode5003() {
        // The code and message given at start, "5003" and "state not found", are expected back
        // unchanged in the listener's SDKError.
        QRSignInErrorActivity.startQRSignInErrorActivity(RuntimeEnvironment.getApplication(), null,
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.QR,
                HaloCPushAction.NONE, "5003", "state not found");
        QRSignInErrorActivity screen = Robolectric.buildActivity(QRSignInErrorActivity.class, started()).setup().get();

        screen.findViewById(R.id.continue_btn).performClick();

        SDKError error = (SDKError) answers.get(0)[1];
        assertEquals("5003", error.getErrorCode());
        assertEquals("state not found", error.getErrorMessage());
    }
}
