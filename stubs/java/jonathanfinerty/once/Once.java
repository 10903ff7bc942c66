// Stand-in for Once (com.jonathanfinerty.once:once), which no reachable registry serves: the
// members the app calls, keeping the tags done in shared preferences as the library does.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

public final class Once {
    private static SharedPreferences preferences;

    private Once() {
    }

    public static void initialise(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("OnceDoneStore", Context.MODE_PRIVATE);
    }

    public static boolean beenDone(String tag) {
        return preferences.contains(tag);
    }

    public static void markDone(String tag) {
        preferences.edit().putLong(tag, System.currentTimeMillis()).apply();
    }
}
