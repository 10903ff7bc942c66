package com.att.astb.lib.sso.model;

/** Whether a saved sign-in came from the device (carrier SIM) or from the user's credentials. */
public enum SSOAuthType {
    DEVICE, USER
}
