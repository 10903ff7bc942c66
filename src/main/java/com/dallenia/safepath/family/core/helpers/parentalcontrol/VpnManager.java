package com.dallenia.safepath.family.core.helpers.parentalcontrol;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

/** The parental-controls VPN on this device: asks the user's consent to install it. */
public class VpnManager {
    private static final int REQUEST_VPN = 4101;
    private Activity activity;

    /** The screen that asks for the consent (and gets its answer). */
    public void registerActivity(Activity activity) {
        this.activity = activity;
    }

    /** Shows the system's VPN consent, or nothing when it was given before. */
    public void installVpn(Activity activity) {
        Intent consent = VpnService.prepare(activity);
        if (consent != null) {
            activity.startActivityForResult(consent, REQUEST_VPN);
        }
    }

    public boolean isVpnEnabled() {
        return activity != null && VpnService.prepare(activity) == null;
    }
}
