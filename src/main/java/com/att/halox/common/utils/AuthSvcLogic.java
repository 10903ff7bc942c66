package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.oauth.OAuthContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The authentication-service calls by policy (device, password, PIN, token authenticator): each
 * service names its fields, and the request goes out on the platform's queue.
 */
abstract class AuthSvcLogic {
    /** The service's own fields of the request body. */
    abstract void fill(JSONObject body) throws JSONException;

    public void runSvcLogic(Context context, OAuthContext.LOGIC_PART part, BaseRequest bean, AuthsvcRequestListener listener, Map<String, String> headers) {
        JSONObject body = new JSONObject();
        try {
            body.put("client_id", bean.getClient_id());
            body.put("state", bean.getState());
            for (Map.Entry<String, String> e : bean.getExtraPostData().entrySet()) body.put(e.getKey(), e.getValue());
            fill(body);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        com.google.android.gms.common.wrappers.a.b0(new AuthsvcRequestTask(bean, part, listener, body, headers));
    }
}
