/*
 * kind picks the job. The four-argument constructor sets 1 and fills only the push fields; the
 * other takes kind from the caller and fills only the sign-in fields, leaving the rest null.
 * runTask sends the pending-push POST for 1 and the WebServiceTask sign-in for any other value.
 */
package com.att.halox.common.utils;

import android.app.Activity;

import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertPasswordAuthBean;
import com.att.halox.common.core.PendingPushListener;
import com.att.halox.common.core.WebViewResponseListener;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;

import java.util.Map;

/**
 * Two platform tasks: the pending push of a session (sessionKey, client id), and the certificate
 * ID/password sign-in posted to url (whose reply goes to a web-view listener).
 */
public final class CertPasswordWebRequest implements Task {
    private final int kind;
    private String clientId;
    private PendingPushListener pendingListener;
    private String sessionKey;
    private Map<String, String> headers;
    private CertPasswordAuthBean bean;
    private Activity activity;
    private String url;
    private WebViewResponseListener webListener;

    public CertPasswordWebRequest(String clientId, PendingPushListener listener, String sessionKey, Map<String, String> headers) {
        this.kind = 1;
        this.clientId = clientId;
        this.pendingListener = listener;
        this.sessionKey = sessionKey;
        this.headers = headers;
    }

    /**
     * Callers must pass a kind other than 1: with 1, runTask takes the push branch, whose fields
     * this constructor leaves null.
     */
    public CertPasswordWebRequest(CertPasswordAuthBean bean, Activity activity, String url, WebViewResponseListener listener, int kind) {
        this.kind = kind;
        this.bean = bean;
        this.activity = activity;
        this.url = url;
        this.webListener = listener;
    }

    @Override
    public void runTask() {
        if (kind == 1) {
            BaseRequest request = new BaseRequest();
            request.setClient_id(clientId);
            // The session key goes in as extra post data, which BeanRequest adds to the body next
            // to client_id.
            request.getExtraPostData().put("session_key", sessionKey);
            // The null bearer means BeanRequest adds no Authorization header. Unless the new bean
            // has a request URL, the path is resolved on the API endpoint.
            BeanRequest.send(HttpMethod.POST, "/push/pending", request, null, headers,
                    new ResponseHandler(pendingListener, 26), new androidx.core.app.f(pendingListener));
            return;
        }
        new WebServiceTask(url, null, CertAuthNoWebView.form(bean.getExtraPostData()), activity, new WebResponseCallBack() {
            @Override
            public void onSuccess(String response) {
                webListener.onSuccess(response);
            }

            @Override
            public void onFailure(CertEapErrorResponseBean error) {
                // Only the error bean's result reaches the web-view listener. This sign-in passes
                // null for headers, where the other certificate tasks pass the caller's.
                webListener.onFailure(error.getResult());
            }
        }, null, null, null).doCertOAuthLogin(null);
    }
}
