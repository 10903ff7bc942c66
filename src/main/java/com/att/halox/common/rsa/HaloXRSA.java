package com.att.halox.common.rsa;

/** The platform's RSA key helper. */
public interface HaloXRSA {
}
