/*
 * Shows a full-screen loading dialog that cannot be cancelled while signing in again with the
 * saved user info from the launching intent, and passes that dialog to e.x when the screen
 * finishes. Only a first creation, with com.google.android.material.shape.e.b_2 set, takes this
 * path; a recreated screen or an unset b_2 posts FinishBaseActivityEvent instead.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.work.impl.model.f;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.google.android.gms.dynamite.e;

import org.greenrobot.eventbus.EventBus;

public class RefreshTokenWaitActivity extends BaseActivity{

    /**
     * Set only on the sign-in path, so finish checks it for null.
     */
    Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sign in again with the saved user info passed in the intent
        if(savedInstanceState==null && com.google.android.material.shape.e.b_2!=null) {
            userLogonInfo info = (userLogonInfo) getIntent().getExtras().getSerializable("userInfo");
            if(info !=null) {
                progressDialog = new Dialog(RefreshTokenWaitActivity.this, android.R.style.Theme_DeviceDefault_NoActionBar);

                progressDialog.setContentView(R.layout.halo_loading_view);

                // Not cancelable, so the back key cannot dismiss the dialog while sign-in runs.
                progressDialog.setCancelable(false);
                this.progressDialog.show();
                e.E(this, progressDialog, info, "User_SavedPassword");
            }else{
                // Send error event
                e.a0("500", f.o("500"));
            }

        }else{
            // Send finish message to finish all activities
            EventBus.getDefault().post(new FinishBaseActivityEvent());
        }


    }

    /**
     * Hands any dialog to e.x before the screen closes, on whichever path calls finish.
     */
    @Override
    public void finish() {
        if(progressDialog!=null) {
            e.x(this, progressDialog);
        }
        super.finish();
    }
}
