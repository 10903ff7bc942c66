package com.att.astb.lib.constants;

/** Outcome of a push or QR sign-in flow. */
public enum HaloCPushStatus {
    SUCCESS, FAILURE
}
