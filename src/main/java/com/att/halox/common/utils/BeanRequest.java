/*
 * send picks the URL and runs the request on a new RequestExecutor. The request then supplies an
 * Accept header, the optional bearer and caller headers, and a body built from the bean.
 */
package com.att.halox.common.utils;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.BaseRequest;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.RequestExecutor;
import com.mycomm.YesHttp.core.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform call that posts a request bean as a form (client_id, state and the bean's extra post
 * data), with a bearer token and the caller's headers when given. The URL is the bean's own, else
 * the API's default path.
 */
public final class BeanRequest extends HttpRequest {
    private final BaseRequest bean;
    private final String bearer;
    private final Map<String, String> headers;

    private BeanRequest(HttpMethod method, String url, BaseRequest bean, String bearer, Map<String, String> headers, ResponseListener response, ErrorListener error) {
        super(method, url, response, error, HaloXCommonCore.yeslog, (short) 2);
        this.bean = bean;
        this.bearer = bearer;
        this.headers = headers;
    }

    public static void send(HttpMethod method, String path, BaseRequest bean, String bearer, Map<String, String> headers, ResponseListener response, ErrorListener error) {
        // The bean's URL is used only when bean is non-null and n.B returns false for it; a null
        // bean always falls back to the path.
        String url = bean != null && !com.google.crypto.tink.subtle.n.B(bean.getRequestUrl()) ? bean.getRequestUrl() : EnvSelector.endPoint.Endpoint4Api(path);
        new RequestExecutor().execute(new BeanRequest(method, url, bean, bearer, headers, response, error));
    }

    @Override
    public void addHeaders(HashMap<String, String> hashMap) {
        hashMap.put("Accept", "application/json");
        // Caller headers are merged last, so they can replace Accept or Authorization.
        if (!com.google.crypto.tink.subtle.n.B(bearer)) hashMap.put("Authorization", "Bearer " + bearer);
        CertAuthRequests.mergeParams(hashMap, headers);
    }

    @Override
    public void addBodyParams(HashMap<String, String> hashMap) {
        // A null bean adds no body parameters.
        if (bean == null) return;
        if (bean.getClient_id() != null) hashMap.put("client_id", bean.getClient_id());
        if (bean.getState() != null) hashMap.put("state", bean.getState());
        // Extra post data is put after client_id and state, so an extra entry with either key
        // replaces the bean's value.
        hashMap.putAll(bean.getExtraPostData());
    }
}
