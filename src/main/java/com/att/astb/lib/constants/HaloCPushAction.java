package com.att.astb.lib.constants;

/** What the user did with a push or QR sign-in request. */
public enum HaloCPushAction {
    NONE, ACCEPT
}
