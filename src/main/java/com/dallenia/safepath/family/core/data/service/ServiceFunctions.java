package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.time.ZoneId;

/**
 * The app's merged Rx callbacks kept under this name, by kind (device admin). 28: a device known
 * at the backend (it has an id). 29: a time zone that cannot be read falls back to the system's.
 */
public final class ServiceFunctions implements Predicate<Device>, Function<Throwable, ZoneId> {
    private final int kind;

    public ServiceFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Device device) {
        if (kind != 28) {
            throw new IllegalArgumentException("no callback " + kind);
        }
        return device.getId() != null;
    }

    @Override
    public ZoneId apply(Throwable error) {
        if (kind != 29) {
            throw new IllegalArgumentException("no callback " + kind);
        }
        return ZoneId.systemDefault();
    }
}
