package com.google.firebase.crashlytics.internal.persistence;

import android.content.Context;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.SnapApiResponseBean;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.SnapApiListener;
import com.att.halox.common.utils.HaloXCommonPlatform;
import com.mycomm.YesHttp.core.YesHttpError;

import java.util.Map;

/**
 * App code under a library package name: the SNAP/MSP token's answer. A SNAP token (b true) goes
 * on into the device authentication, which the device bean now carries it for; an MSP token is
 * handed to the caller as it is. A failure reaches the caller's listener.
 */
public final class b implements SnapApiListener {
    public HaloXCommonPlatform f_2;
    public AuthsvcRequestListener a_3;
    public Boolean b;
    public DeviceAuthsvcRequestBean c_2;
    public Context d_2;
    public Map<String, String> e_2;

    @Override
    public void onSuccess(SnapApiResponseBean response) {
        if (Boolean.TRUE.equals(b)) {
            f_2.EapAkaDeviceAuthentication(d_2, c_2, a_3, e_2);
        } else {
            a_3.onSuccess(new AuthsvcResponse(c_2.getMspToken()));
        }
    }

    @Override
    public void onFailure(YesHttpError error) {
        AuthsvcError authsvcError = new AuthsvcError();
        authsvcError.setError_code(String.valueOf(error.statusCode));
        authsvcError.setError_description(error.getMessage());
        a_3.onFailed(authsvcError);
    }
}
