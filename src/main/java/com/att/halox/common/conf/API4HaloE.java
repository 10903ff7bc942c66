package com.att.halox.common.conf;

/** The host's half of the HaloE sign-in logic. */
public interface API4HaloE {
}
