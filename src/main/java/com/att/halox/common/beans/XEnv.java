package com.att.halox.common.beans;

/** The auth platform's environments. */
public enum XEnv {
    NONE, PROD, ST, CT, IT, DEV, PREPROD
}
