/*
 * Posts two notifications under the tag alert with ids 1 and 2, then sends DismissReceiver two
 * explicit broadcasts. The first carries the tag and id 2, the second carries only id 1. The test
 * checks that exactly one notification is left, after idling the main looper because Robolectric
 * queues broadcasts until then.
 */
package com.dallenia.safepath.family.core.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dallenia.safepath.family.core.notificationbar.NotificationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dismiss broadcast of a notification's action, to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class DismissReceiverTest {

    @Test
    public void dismissCancelsTheNamedNotificationOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Same tag, different ids, so only the id tells the two apart.
        for (int id = 1; id <= 2; id++) {
            NotificationBuilder builder = new NotificationBuilder(app);
            builder.tag = "alert";
            builder.id = id;
            builder.post();
        }
        // Addressed to the receiver's class, so no intent filter is involved; the tag and id
        // together name notification 2.
        app.sendBroadcast(new Intent().setClass(app, DismissReceiver.class)
                .putExtra("EXTRA_NOTIFICATION_TAG", "alert").putExtra("EXTRA_NOTIFICATION_ID", 2));
        // no tag: nothing is cancelled
        app.sendBroadcast(new Intent().setClass(app, DismissReceiver.class).putExtra("EXTRA_NOTIFICATION_ID", 1));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 2 is cancelled; id 1 survives because its broadcast lacked the tag. size() and
        // getAllNotifications() must both report it.
        assertEquals(1, shadowOf(manager).size());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
