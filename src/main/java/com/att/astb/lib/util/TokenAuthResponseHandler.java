/*
 * Reports every response body it receives to the AuthsvcRequestListener as a failure, never as a
 * success, attaching the request's client id and state and the stored headers. When the listener
 * is null it only logs the response.
 */
package com.att.astb.lib.util;


import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.mycomm.YesHttp.core.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public final class TokenAuthResponseHandler extends ResponseListener {
    public final AuthsvcRequestListener listener;
    public final AaidPwdAuthsvcRequestBean request;
    public final Map headers;
    public TokenAuthResponseHandler(final AuthsvcRequestListener listener,  AaidPwdAuthsvcRequestBean request, HashMap<String, String> headers)
    {
        super();
        this.listener = listener;
        this.request = request;
        this.headers = headers;
    }
    @Override
    public final void responseMe(String response) {
        LogUtil.LogMe("HaloCHttpProviderIn tokenAuthenticatorRequest response msg " + response);
        if(listener != null) {
            // The strings "onErrorResponsex" and "-1" are fixed. The raw response is passed both
            // to the constructor and to setFullFailedResponse.
            AuthsvcError aError = new AuthsvcError(request.getClient_id(), request.getState(), "onErrorResponsex", response, "-1", headers);
            aError.setFullFailedResponse(response);
            listener.onFailed(aError);
        }
    }
}
