/*
 * Callback that hands the ID and password fields and the keep-me-signed-in choice to whatever
 * submits the form.
 */
package com.att.astb.lib.comm.util.handler;

import android.widget.EditText;

/** Sends the ID/password form. */
public interface AttLoginListener {
    void attlogin(EditText userId, EditText password, boolean keepMeSignedIn);
}
