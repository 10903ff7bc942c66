/*
 * Maps the login SDK's two font names to their generated font resource ids.
 */
package com.att.astb.lib;

/** The login SDK's fonts. */
public final class FontRes {
    public static final int att_aleck_sans_md = R.font.att_aleck_sans_md;
    public static final int att_aleck_sans_rg = R.font.att_aleck_sans_rg;

    private FontRes() {
    }
}
