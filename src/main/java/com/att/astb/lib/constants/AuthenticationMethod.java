package com.att.astb.lib.constants;

/** The sign-in methods a client may configure, tried in the configured order. */
public enum AuthenticationMethod {
    NATIVE_SSO, EAP_AUTH, SNAP, ID_PWD
}
