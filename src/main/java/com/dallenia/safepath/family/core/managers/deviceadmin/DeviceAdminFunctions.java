/*
 * Supplies two stateless Rx callbacks from one class: a combiner that gives true only when both
 * inputs are true, and a mapper that turns a zone id string into a ZoneId. Both constants are
 * equal instances; the caller picks the role through the interface it passes on.
 */
package com.dallenia.safepath.family.core.managers.deviceadmin;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.time.ZoneId;

/** DeviceAdminHandler's Rx callbacks: both screen-time checks must pass; a zone id becomes its zone. */
public final class DeviceAdminFunctions implements BiFunction<Boolean, Boolean, Boolean>, Function<String, ZoneId> {
    public static final DeviceAdminFunctions BOOLEAN_ZIPPER = new DeviceAdminFunctions();
    public static final DeviceAdminFunctions ZONE_ID_MAPPER = new DeviceAdminFunctions();

    private DeviceAdminFunctions() {
    }

    @Override
    public Boolean apply(Boolean first, Boolean second) {
        return first && second;
    }

    @Override
    public ZoneId apply(String zoneId) {
        // ZoneId.of throws DateTimeException for a malformed or unknown id, which inside an Rx map
        // becomes an error signal downstream.
        return ZoneId.of(zoneId);
    }
}
