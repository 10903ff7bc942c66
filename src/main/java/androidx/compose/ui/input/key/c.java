package androidx.compose.ui.input.key;

import com.dallenia.safepath.family.core.data.model.DaySelectorDay;
import com.dallenia.safepath.family.core.helpers.date.DateFormatter;

/** The app's day-selector analytics value merged under a library package: the day's date. */
public final class c {
    private c() {
    }

    /** The chosen day as yyyy-MM-dd. */
    public static String v(DaySelectorDay day) {
        return DateFormatter.format(day.getDate(), "yyyy-MM-dd");
    }
}
