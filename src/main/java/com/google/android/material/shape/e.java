package com.google.android.material.shape;

import android.content.Context;

import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.astb.lib.util.LogUtil;
import com.att.halox.common.oauth.OAuthContext;

import java.util.HashSet;
import java.util.Set;

/**
 * The login SDK's shared state (app code under a library package name): the app context, the
 * host's configuration, the auth platform's context, the configured sign-in methods and those
 * already tried in this sign-in; and the SDK's usage-event report.
 */
public class e implements com.att.halox.common.conf.RemoteTimeProvider, com.att.astb.lib.authentication.AuthHandler {
    public static Context b_2;
    public static ConsumerSdkConfig c_2;
    public static OAuthContext d_2;
    public static Set<AuthenticationMethod> e_2 = new HashSet<>();
    public static Set<AuthenticationMethod> f_2 = new HashSet<>();

    /**
     * Reports one usage event of the SDK: transaction id, session, event name, user, error code,
     * description, outcome (SDK_SUCCESS / SDK_FAILURE) and detail.
     */
    public static void t(String trId, String session, String event, String userId, String code, String description, String outcome, String detail) {
        LogUtil.LogMe("event " + event + " trId=" + trId + " session=" + session + " user=" + userId + " code=" + code
                + " description=" + description + " outcome=" + outcome + " detail=" + detail);
    }

    /** As the ID/password form's handler: the token is saved and delivered to the host, the SDK's screens close. */
    @Override
    public void onSuccess(com.att.astb.lib.comm.util.beans.Token token, Context context) {
        com.google.android.gms.dynamite.e.A(token);
        com.google.android.gms.dynamite.e.L();
    }

    /** A failed sign-in is delivered to the host with its code. */
    @Override
    public void onFailed(Object error, AuthenticationMethod method) {
        if (error instanceof com.att.astb.lib.exceptions.SDKError) {
            com.google.android.gms.dynamite.e.z(new com.att.astb.lib.comm.util.beans.SDKDeliveryBean(true, null, (com.att.astb.lib.exceptions.SDKError) error));
        } else {
            com.google.android.gms.dynamite.e.a0("500", String.valueOf(error));
        }
    }
}
