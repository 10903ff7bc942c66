package com.att.astb.lib.login;

import android.content.Context;
import android.view.View;

/**
 * Mutable holder with no checks. Fields start as 0 and null until set.
 */
public final class LoginViewState {
    public int type;

    public Context context;

    public String title;

    public View anchorView;
}
