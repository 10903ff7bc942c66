package com.google.firebase.inappmessaging.internal;

import com.hadoopz.OpenCarrierDetector.Carrier;
import com.hadoopz.OpenCarrierDetector.CarrierDetector;

/**
 * App code under a library package name: a merged helper whose selector 5 is the carrier lookup
 * of the auth platform and the login SDK.
 */
public final class b {
    public final int a;

    public b(int selector) {
        this.a = selector;
    }

    /** The carrier of an MCC+MNC ("310410"), or null when the code is not a known carrier's. */
    public Carrier f(String mccMnc) {
        return CarrierDetector.detect(mccMnc);
    }
}
