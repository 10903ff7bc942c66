package com.att.astb.lib.jwt;

/** The last id token the SDK decoded. */
public final class JwtHolder {
    public static String value;

    private JwtHolder() {
    }
}
