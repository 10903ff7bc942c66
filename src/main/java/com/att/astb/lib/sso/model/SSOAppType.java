package com.att.astb.lib.sso.model;

/** The kind of app a shared sign-in came from. */
public enum SSOAppType {
    SSONATIVEAPP
}
