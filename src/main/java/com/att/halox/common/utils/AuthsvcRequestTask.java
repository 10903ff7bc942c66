/*
 * Runs an authentication-service HTTP call as a queued task, using the request, logic part,
 * listener, JSON body and headers stored by the constructor. If the request carries no URL of its
 * own, it uses the endpoint the current environment configures for the logic part. The chosen URL
 * goes through the request's BuildUrlByHost. The result is wrapped in an AuthsvcHttpRequest with a
 * response handler and an error handler, and executed right away.
 */
package com.att.halox.common.utils;

import android.text.TextUtils;

import com.att.astb.lib.util.AuthsvcHttpRequest;
import com.att.astb.lib.util.IdpResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.oauth.OAuthContext;
import com.google.android.gms.internal.measurement.s4;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthsvcRequestTask implements com.mycomm.MyConveyor.core.Task {
    public final Map<String, String> headers;
    public final AuthsvcRequestListener listener;
    public final OAuthContext.LOGIC_PART logicPart;
    public final BaseRequest request;
    public final JSONObject jsonBody;

    public AuthsvcRequestTask(BaseRequest baseRequest, OAuthContext.LOGIC_PART logicPart, AuthsvcRequestListener authsvcRequestListener, JSONObject jsonBody, Map<String, String> headers) {
        this.request = baseRequest;
        this.logicPart = logicPart;
        this.listener = authsvcRequestListener;
        this.jsonBody = jsonBody;
        this.headers = headers;
    }

    @Override // com.mycomm.MyConveyor.core.Task
    public final void runTask() {
        BaseRequest baseRequest = this.request;
        String requestUrl = baseRequest.getRequestUrl();
        // Without an explicit URL, fall back to the configured endpoint for this logic part
        if (TextUtils.isEmpty(requestUrl)) {
            // Only DeviceAuthentication, AAIDPassWDAuthentication and XID_PinAuthentication have a
            // fallback endpoint. Any other logic part with an empty URL throws before any HTTP
            // object is built.
            switch (this.logicPart) {
                case DeviceAuthentication:
                    requestUrl = EnvSelector.endPoint.Endpoint4DeviceAuthentication();
                    break;
                case AAIDPassWDAuthentication:
                    requestUrl = EnvSelector.endPoint.Endpoint4AAIDPassWDAuthentication();
                    break;
                case XID_PinAuthentication:
                    requestUrl = EnvSelector.endPoint.Endpoint4XIDPinAuthentication();
                    break;
                default:
                    throw new IllegalArgumentException("invalid logic in AuthNSvc!");
            }
        }
        // Whichever URL was chosen, the explicit one or the fallback endpoint, is passed through
        // the request's BuildUrlByHost before use.
        String url = baseRequest.BuildUrlByHost(requestUrl);
        // One map instance is given to both handlers and to the request itself, so all three work
        // on the same map for this call.
        HashMap<String, String> hashMap = new HashMap<>();
        AuthsvcHttpRequest httpRequest = new AuthsvcHttpRequest(this, url, new IdpResponseHandler(this, hashMap, 1), new s4(this, hashMap, 8), HaloXCommonCore.yeslog, hashMap);
        // Each run makes a new executor and submits the single request to it, so no executor
        // outlives the task.
        com.mycomm.YesHttp.core.RequestExecutor requestQueue = new com.mycomm.YesHttp.core.RequestExecutor();
        requestQueue.execute(httpRequest);
    }
}
