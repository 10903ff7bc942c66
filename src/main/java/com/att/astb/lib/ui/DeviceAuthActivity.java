package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.core.AuthsvcRequestListener;

/**
 * The SIM (EAP) sign-in step of the login-method chain: behind a progress view, the device
 * authenticates with the auth platform; its id token goes to the handler, a failure too.
 */
public class DeviceAuthActivity extends BaseActivity {
    private static AuthHandler authHandler;

    /** The flags and the six optional values are the caller's step-up options; none are used by this app. */
    public static void startFromAppContext(AuthHandler handler, boolean isStepUp, boolean isSwitch, Object a, Object b, Object c, Object d, Object e, Object f,
                                           ShapeSecurity security, String originationPoint) {
        authHandler = handler;
        shapeSecurity = security;
        Context context = com.google.android.material.shape.e.b_2;
        context.startActivity(new Intent(context, DeviceAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        DeviceAuthsvcRequestBean bean = new DeviceAuthsvcRequestBean();
        bean.setClient_id(VariableKeeper.currentClientID);
        com.google.android.material.shape.e.d_2.EapAkaDeviceAuthentication(this, bean, new AuthsvcRequestListener() {
            @Override
            public void onSuccess(AuthsvcResponse response) {
                Token token = new Token();
                token.setId_token(response.getId_token());
                token.setClientID(VariableKeeper.currentClientID);
                token.setAuthNMethod(AuthenticationMethod.EAP_AUTH);
                finish();
                authHandler.onSuccess(token, DeviceAuthActivity.this);
            }

            @Override
            public void onFailed(AuthsvcError error) {
                finish();
                authHandler.onFailed(error, AuthenticationMethod.EAP_AUTH);
            }
        }, com.google.android.gms.dynamite.e.K(shapeSecurity));
    }
}
