/*
 * Builds a device authentication request from the stored client id and redirect URI and sends it
 * through the auth platform context held in the static fields of
 * com.google.android.material.shape.e. The constructor only stores its arguments, and each call to
 * f() sends a new request. Answers arrive asynchronously through an anonymous listener that
 * forwards them to the stored AuthCallback.
 */
package com.google.android.gms.iid;

import com.att.astb.lib.authentication.AuthCallback;
import com.att.astb.lib.authentication.AuthProtocol;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.core.AuthsvcRequestListener;

import org.json.JSONObject;

import java.util.Set;

/**
 * App code under a library package name: the login SDK's device (SIM) authentication. f() signs
 * the device in through the auth platform: SNAP first when configured (its token then goes into
 * the device authentication), else EAP; the answer reaches the AuthCallback with its protocol.
 */
public final class b {
    private final AuthCallback callback;
    private final Set<AuthenticationMethod> methods;
    private final String clientId;
    private final String redirectUri;
    private final ShapeSecurity security;

    public b(AuthCallback callback, Set<AuthenticationMethod> methods, String clientId, String redirectUri, ShapeSecurity security) {
        this.callback = callback;
        this.methods = methods;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.security = security;
    }

    public void f() {
        // The protocol is fixed once per call, so the sending branch and the listener report the
        // same one. For example, a set holding SNAP and EAP gives SNAP, and an empty set gives
        // EAP.
        final AuthProtocol protocol = methods.contains(AuthenticationMethod.SNAP) ? AuthProtocol.SNAP : AuthProtocol.EAP;
        DeviceAuthsvcRequestBean bean = new DeviceAuthsvcRequestBean();
        bean.setClient_id(clientId);
        bean.getExtraPostData().put("redirect_uri", redirectUri);
        AuthsvcRequestListener listener = new AuthsvcRequestListener() {
            @Override
            public void onSuccess(AuthsvcResponse response) {
                callback.onSuccess(response, new JSONObject(), protocol);
            }

            @Override
            public void onFailed(AuthsvcError error) {
                // Every failure carries the fixed code "DEVICE_AUTH_FAILED", whatever the
                // AuthsvcError holds, plus an empty JSON object.
                callback.onFailed(error, new JSONObject(), "DEVICE_AUTH_FAILED", protocol);
            }
        };
        // Both branches send the same headers, which are derived from the ShapeSecurity.
        java.util.Map<String, String> headers = com.google.android.gms.dynamite.e.K(security);
        // The static shape.e.d_2 must be set before f() runs, or this call throws
        // NullPointerException.
        if (protocol == AuthProtocol.SNAP) {
            com.google.android.material.shape.e.d_2.getSnapToken(com.google.android.material.shape.e.b_2, bean, new SnapApiRequestBean(), listener, headers);
        } else {
            com.google.android.material.shape.e.d_2.EapAkaDeviceAuthentication(com.google.android.material.shape.e.b_2, bean, listener, headers);
        }
    }
}
