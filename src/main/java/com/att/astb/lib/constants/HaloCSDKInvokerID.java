package com.att.astb.lib.constants;

/** Which kind of host app calls the SDK; a multiple-ID client keeps several saved users. */
public enum HaloCSDKInvokerID {
    SINGLE_ID_CLIENT, MULTIPLE_ID_CLIENT
}
