/*
 * Lazily creates the single verifier on the first getInstance call and returns that same object
 * afterwards; synchronized so concurrent first calls make only one.
 */
package com.att.halox.common.jwt;

import android.content.Context;

/** The single JWT verifier of the process. */
public final class HaloJwtVerification implements HaloJwtVerifier {
    private static HaloJwtVerification instance;

    private HaloJwtVerification() {
    }

    public static synchronized HaloJwtVerifier getInstance(Context context) {
        if (instance == null) instance = new HaloJwtVerification();
        return instance;
    }
}
