package com.google.crypto.tink.subtle;

/** The login SDK's string check (app code under a library package name). */
public final class n {
    private n() {
    }

    /** True for null or "". */
    public static boolean B(String s) {
        return s == null || s.isEmpty();
    }
}
