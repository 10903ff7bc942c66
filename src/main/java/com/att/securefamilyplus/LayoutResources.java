/*
 * Exposes two layout ids from R.layout, which setContentView or a LayoutInflater use to build the
 * flavour's override screens.
 */
package com.att.securefamilyplus;

/** Layouts of the flavour's screens. */
public final class LayoutResources {
    public static final int activity_override_device_details_help = R.layout.activity_override_device_details_help;
    public static final int fragment_override_join_invite_qr = R.layout.fragment_override_join_invite_qr;

    private LayoutResources() {
    }
}
