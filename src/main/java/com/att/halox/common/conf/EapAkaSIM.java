package com.att.halox.common.conf;

/** The SIM an EAP-AKA sign-in runs against: a lab SIM uses the staging environment. */
public enum EapAkaSIM {
    SIM_PROD, SIM_LAB
}
