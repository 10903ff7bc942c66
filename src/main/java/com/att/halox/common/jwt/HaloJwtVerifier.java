package com.att.halox.common.jwt;

/** Verifies the platform's JSON web tokens. */
public interface HaloJwtVerifier {
}
