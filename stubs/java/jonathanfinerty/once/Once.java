package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the "once" library (com.jonathanfinerty.once), which no registry this build uses
 * serves: remembers tags done once, in the app's preferences. Only the members the app calls.
 */
public final class Once {
    private static SharedPreferences done;

    private Once() {
    }

    public static void initialise(Context context) {
        done = context.getSharedPreferences("once_done", Context.MODE_PRIVATE);
    }

    public static void markDone(String tag) {
        done.edit().putBoolean(tag, true).apply();
    }

    public static boolean beenDone(String tag) {
        return done.getBoolean(tag, false);
    }
}
