/*
 * Sends broadcasts through the application and checks what the manifest-declared receivers do.
 * Boot handling writes a boot time and location-permission flags, but only when a session exists.
 * The background-location receiver cancels its own notification. Each receiver has its injected
 * fields set when it runs. deliver() sends and then idles the main looper, because Robolectric
 * holds broadcasts until then. received() also finds the receiver instance among the registered
 * ones so its fields can be inspected.
 */
package com.dallenia.safepath.family.core.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.notificationbar.NotificationBuilder;

import org.junit.Before;
import org.robolectric.shadows.ShadowApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Broadcasts delivered, as the system does, to the receivers the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private Application app;
    /**
     * The preference store the receivers read the session flag from and write their results to.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = ((ActivityComponent) d.j1()).sharedPreferences();
    }

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootStoresTheTrustedBootDateAndReportsPermissions() {
        // The session flag; without it the boot broadcast changes nothing, as the next test shows.
        preferences.edit().putBoolean("X-phonenear-login-completed", true).commit();
        // Only fine location is granted. So the foreground flag must be true and the background
        // flag false, and the default of true below proves the background key was actually written
        // as false.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(preferences.getLong("X-phonenear-trusted-boot-date", 0L) > 0L);
        assertTrue(preferences.getBoolean("X-phonenear-foreground-location", false));
        assertFalse(preferences.getBoolean("X-phonenear-background-location", true));
    }

    @Test
    public void bootWithoutSessionDoesNothing() {
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Checked with contains(), so writing either key at all, with any value, fails the test.
        assertFalse(preferences.contains("X-phonenear-trusted-boot-date"));
        assertFalse(preferences.contains("X-phonenear-foreground-location"));
    }

    @Test
    public void backgroundLocationRequiredCancelsItsNotification() {
        // Two notifications with no id set, under the tags b and other; the lookup below expects
        // the one tagged b under id 1.
        for (String tag : new String[]{"b", "other"}) {
            NotificationBuilder builder = new NotificationBuilder(app);
            builder.tag = tag;
            builder.post();
        }
        deliver(new Intent(app, BackgroundLocationRequiredReceiver.class));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification("b", 1));
        // The notification tagged other is still posted.
        assertEquals(1, shadowOf(manager).size());
    }

    /**
     * Delivers the intent, then returns the first registered receiver of the given type. It throws
     * AssertionError when none matches, for example when no manifest filter accepts the intent.
     */
    private <T> T received(Intent intent, Class<T> type) {
        deliver(intent);
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.getBroadcastReceiver())) return type.cast(wrapper.getBroadcastReceiver());
        }
        throw new AssertionError(type + " not declared");
    }

    @Test
    public void eachReceiverIsInjectedOnItsBroadcast() {
        // Each call pairs an action, or an explicit receiver class, with the receiver type it
        // should reach. Each call then checks that the fields injected into that receiver are
        // non-null.
        AlarmsAndRemindersPermissionGrantedReceiver alarms = received(
                new Intent("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"), AlarmsAndRemindersPermissionGrantedReceiver.class);
        assertNotNull(alarms.dataService);
        assertNotNull(alarms.parentalControlStateHelper);
        assertNotNull(alarms.stringValue);
        ClearSosReceiver clearSos = received(new Intent(app, ClearSosReceiver.class), ClearSosReceiver.class);
        assertNotNull(clearSos.dataService);
        assertNotNull(clearSos.eventBus);
        assertNotNull(received(new Intent(Intent.ACTION_LOCALE_CHANGED), LocaleChangedReceiver.class).geocodingManager);
        MultiUserReceiver multiUser = received(new Intent(Intent.ACTION_USER_FOREGROUND), MultiUserReceiver.class);
        assertNotNull(multiUser.multiUserManager);
        assertNotNull(multiUser.sessionManager);
        NetworkStateReceiver network = received(new Intent("android.net.conn.CONNECTIVITY_CHANGE"), NetworkStateReceiver.class);
        assertNotNull(network.networkStateManager);
        assertNotNull(network.permissionManager);
        // without the package's uri: Robolectric keeps no data scheme of a manifest filter
        assertNotNull(received(new Intent(Intent.ACTION_PACKAGE_ADDED), PackageChangeReceiver.class).sessionManager);
        assertNotNull(received(new Intent("android.os.action.POWER_SAVE_MODE_CHANGED"), PowerSaveModeChangedReceiver.class).permissionManager);
        assertNotNull(received(new Intent(app, RingReceiver.class), RingReceiver.class).ringManager);
        UsbReceiver usb = received(new Intent("android.hardware.usb.action.USB_STATE"), UsbReceiver.class);
        assertNotNull(usb.usbStateManager);
        assertNotNull(usb.sessionManager);
    }
}
