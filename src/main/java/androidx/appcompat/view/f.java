package androidx.appcompat.view;

import com.dallenia.safepath.family.core.analytics.AnalyticsEvent;

/** App helper under a library package name: an analytics event of one parameter. */
public final class f {
    private f() {
    }

    public static AnalyticsEvent a(String key, String value) {
        return new AnalyticsEvent().putParameter(key, value);
    }
}
