package com.att.halox.common;

import com.att.halox.common.conf.ReleaseID;

/** How this copy of the platform was built. */
public final class SdkConfiguration {
    /** The app is a phone build: no smart-device plugin. */
    public static final ReleaseID make_Release = ReleaseID.DROID_PHONE;

    private SdkConfiguration() {
    }
}
