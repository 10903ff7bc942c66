package apptentive.com.android.feedback;

import android.app.PendingIntent;
import android.content.Context;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the in-app feedback SDK (no registry serves it): never registered, so no push is
 * its own and it builds no intent.
 */
public final class Apptentive {
    public static boolean registered = false;

    private Apptentive() {
    }

    public static boolean isApptentivePushNotification(Map<String, String> data) {
        return false;
    }

    public static void buildPendingIntentFromPushNotification(Context context, Function1<PendingIntent, Unit> callback,
            Map<String, String> data) {
        callback.invoke(null);
    }
}
