package com.att.halox.common.utils;

import java.util.Map;

/** Helpers shared by the platform's requests. */
public final class CertAuthRequests {
    private CertAuthRequests() {
    }

    /** Copies the caller's entries into target; a null or empty map adds nothing. */
    public static void mergeParams(Map target, Map extra) {
        if (target != null && extra != null && !extra.isEmpty()) {
            target.putAll(extra);
        }
    }
}
