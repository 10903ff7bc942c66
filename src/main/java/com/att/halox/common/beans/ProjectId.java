package com.att.halox.common.beans;

/** The product line the auth platform serves; each facade call checks it. */
public enum ProjectId {
    CCID, MK_HALOFN, MK_HALOE, MK_HALOC
}
