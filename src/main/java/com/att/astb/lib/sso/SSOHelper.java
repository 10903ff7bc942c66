package com.att.astb.lib.sso;

import android.content.Context;

/** Entry to the single-sign-on store of this app. */
public class SSOHelper {
    public final Context context;
    public SSOStore ssoStore;

    public SSOHelper(Context context) {
        this.context = context;
    }
}
