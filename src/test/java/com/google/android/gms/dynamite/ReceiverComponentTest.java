/*
 * Two Robolectric tests on e.e0. With the app's own application class, it is expected to return
 * the very object generatedComponent() gives, which must also be an ActivityComponent. With a
 * plain Application configured instead, it is expected to throw IllegalArgumentException.
 */
package com.google.android.gms.dynamite;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ActivityComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A receiver's Context leads through e.e0 to the application's component. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverComponentTest {
    @Test
    public void receiverContextGivesTheApplicationComponent() {
        SecureFamilyApplication app = (SecureFamilyApplication) RuntimeEnvironment.getApplication();
        // getBaseContext gives the context that the application wraps, not the application object
        // itself.
        Context receiverContext = app.getBaseContext();
        Object component = e.e0(receiverContext);
        // assertSame checks identity, so an equal but separately built component fails.
        assertSame(app.generatedComponent(), component);
        assertTrue(component instanceof ActivityComponent);
    }

    @Test(expected = IllegalArgumentException.class)
    @Config(application = Application.class)
    public void applicationWithoutComponentIsRefused() {
        e.e0(RuntimeEnvironment.getApplication());
    }
}
