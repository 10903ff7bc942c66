package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the "once" library (com.jonathanfinerty.once), which no registry this build uses
 * serves: remembers when tags were last done, in the app's preferences. Only the members the app calls.
 */
public final class Once {
    private static SharedPreferences done;

    private Once() {
    }

    public static void initialise(Context context) {
        done = context.getSharedPreferences("once_done", Context.MODE_PRIVATE);
    }

    public static void markDone(String tag) {
        done.edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    public static boolean beenDone(String tag) {
        return done.contains(tag);
    }

    /** Done within the last amount of the unit. */
    public static boolean beenDone(TimeUnit unit, long amount, String tag) {
        return done.contains(tag) && System.currentTimeMillis() - done.getLong(tag, 0L) <= unit.toMillis(amount);
    }
}
