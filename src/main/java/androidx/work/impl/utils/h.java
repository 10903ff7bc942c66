package androidx.work.impl.utils;

import com.dallenia.safepath.family.core.data.service.TimeZoneServiceImpl;

import java.util.concurrent.Callable;

/** The app's merged callables kept under this library name, by kind. 14 (device admin): the time zone's id. */
public final class h implements Callable<String> {
    private final Object target;
    private final int kind;

    public h(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String call() {
        if (kind != 14) {
            throw new IllegalArgumentException("no callable " + kind);
        }
        return ((TimeZoneServiceImpl) target).getTimeZoneId();
    }
}
