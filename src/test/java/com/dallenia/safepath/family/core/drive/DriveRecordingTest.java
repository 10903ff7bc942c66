/*
 * Starts the drive-recording service and delivers an anomaly broadcast through Robolectric,
 * checking the service's listener wiring, that an anomaly opens MainActivity, and that
 * SensorAvailabilityCallable reports true only once a gyroscope is registered.
 */
package com.dallenia.safepath.family.core.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** The telematics SDK's recording service and anomaly receiver, as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class DriveRecordingTest {

    @Test
    public void recordingServiceGetsItsListenerWithTheDriveManager() {
        // setupService creates the service and runs its onCreate, after which the listener must
        // already exist.
        CmtRecordingService service = Robolectric.setupService(CmtRecordingService.class);
        CmtRecordingServiceListener listener = (CmtRecordingServiceListener) service.getListener();
        // The listener points back at the very service that holds it, and its drive manager
        // already has an account manager.
        assertSame(service, listener.getCmtService());
        assertNotNull(listener.getDriveManager().getDriveAccountManager());
    }

    @Test
    public void anomalyOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The explicit class targets the receiver directly; the type extra is what marks this
        // broadcast as an anomaly.
        app.sendBroadcast(new Intent().setClass(app, CmtAnomalyReceiver.class)
                .putExtra("com.cmtelematics.sdk.EXTRA_TYPE", "ANOMALY"));
        // Broadcasts are delivered on the main looper, so it must idle before the started activity
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The gyroscope check (its drive set-up caller is not in the tree): true only with a gyroscope. */
    @Test
    public void sensorCheckReportsTheGyroscope() throws Exception {
        // A fresh Robolectric sensor manager has no gyroscope, so the first call yields false.
        assertEquals(false, new SensorAvailabilityCallable(0).call());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        assertEquals(true, new SensorAvailabilityCallable(0).call());
    }
}
