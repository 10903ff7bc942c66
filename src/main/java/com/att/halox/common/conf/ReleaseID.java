package com.att.halox.common.conf;

/** The build the platform is made for; smart-device builds carry the EAP-AKA plugin. */
public enum ReleaseID {
    DROID_PHONE, DROID_SMART_DEVICE
}
