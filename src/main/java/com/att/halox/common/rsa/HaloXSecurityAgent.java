/*
 * Hands out one lazily created HaloXSecurityAgent per process; the synchronized getter keeps two
 * first calls from building two.
 */
package com.att.halox.common.rsa;

import android.content.Context;

/** The single RSA helper of the process. */
public final class HaloXSecurityAgent implements HaloXRSA {
    private static HaloXSecurityAgent instance;

    private HaloXSecurityAgent() {
    }

    public static synchronized HaloXRSA getHaloXRSAInstance(Context context) {
        if (instance == null) instance = new HaloXSecurityAgent();
        return instance;
    }
}
