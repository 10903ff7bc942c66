/*
 * Runs one of three auth-platform network calls when the task runner calls runTask, chosen by the
 * selector a that is fixed at construction. The four constructor arguments are stored untyped and
 * cast only inside the chosen branch, so a selector paired with the wrong argument types fails
 * with a ClassCastException at run time, not at construction. Each branch sends its outcome to a
 * listener the caller supplies. Selector 9 also reads the mutable headers field, which must be
 * assigned before runTask runs.
 */
package com.google.firebase.messaging;

import android.app.Activity;

import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertOAuthInfoBean;
import com.att.halox.common.core.WebViewResponseListener;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.OAuthRequest;
import com.att.halox.common.utils.RequestCallback;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.HttpResponseListener;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.RequestExecutor;
import com.mycomm.YesHttp.core.ResponseListener;
import com.mycomm.YesHttp.core.YesHttpError;

import java.util.HashMap;
import java.util.Map;

/**
 * App code under a library package name: auth-platform tasks of four arguments. Selector 8 is
 * the token by authorization code (c_2 ClientAppInforBean, d_2 AccessTokenResponse, b_2 code,
 * e headers); 9 the certificate code exchange (bean, activity, URL, web-view listener); 5 the
 * login SDK's QR sign-in state (c_2 URL, d_2 HttpResponseListener, b_2 flow key, e PushDataBean
 * whose access token signs the call).
 */
public final class t implements Task {
    public final Object c_2;
    public final Object d_2;
    public final Object b_2;
    public final Object e;
    public final int a;
    /** Selector 9's extra request headers, or null. */
    public Map<String, String> headers;

    /**
     * Arguments map first to c_2, second to d_2, third to b_2 and fourth to e. Only selectors 9
     * and 5 read b_2 and e, so selector 8 ignores them.
     */
    public t(Object first, Object second, Object third, Object fourth, int selector) {
        this.c_2 = first;
        this.d_2 = second;
        this.b_2 = third;
        this.e = fourth;
        this.a = selector;
    }

    @Override
    public void runTask() {
        switch (a) {
            case 8:
                // The task passes itself into the request. d_2 is cast for the RequestCallback and
                // also handed to androidx.core.app.f, so d_2 must be an AccessTokenResponse. An
                // empty HashMap is passed as the request's map.
                new RequestExecutor().execute(new OAuthRequest(this, HttpMethod.POST, EndpointsManager.getRequestUrlForToken(null),
                        new RequestCallback((AccessTokenResponse) d_2), new androidx.core.app.f(d_2), HaloXCommonCore.yeslog, new HashMap<>(), 4));
                return;
            case 9: {
                // The listener is held in a final local so that both callback methods below
                // forward to the same web-view listener.
                final WebViewResponseListener listener = (WebViewResponseListener) e;
                // b_2 is the URL string, and c_2's extra post data is converted by
                // CertAuthNoWebView.form before it is sent.
                new WebServiceTask((String) b_2, null, com.att.halox.common.utils.CertAuthNoWebView.form(((CertOAuthInfoBean) c_2).getExtraPostData()), (Activity) d_2, new WebResponseCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(CertEapErrorResponseBean error) {
                        // Only the error bean's result reaches the listener; the rest of the bean
                        // is dropped.
                        listener.onFailure(error.getResult());
                    }
                }, null, null, null).doCertOAuthLogin(headers);
                return;
            }
            case 5: {
                final HttpResponseListener listener = (HttpResponseListener) d_2;
                final PushDataBean pushData = (PushDataBean) e;
                new RequestExecutor().execute(new HttpRequest(HttpMethod.POST, (String) c_2, new ResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        listener.onSuccess(response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void errorMe(YesHttpError error) {
                        listener.onFailed(error.getMessage());
                    }
                }, HaloXCommonCore.yeslog, (short) 2) {
                    @Override
                    public void addHeaders(HashMap<String, String> headers) {
                        // The token is prefixed with a space-separated Bearer scheme, so an access
                        // token abc becomes the header value "Bearer abc".
                        headers.put("Authorization", "Bearer " + pushData.getAccessToken());
                    }

                    @Override
                    public void addBodyParams(HashMap<String, String> params) {
                        // b_2 is cast to String here, so a non-string b_2 fails only when the body
                        // is built.
                        params.put("flow_key", (String) b_2);
                    }
                });
                return;
            }
            default:
                // Any selector other than 8, 9 or 5 ends here; a selector of 3 throws with the
                // message "t selector 3".
                throw new IllegalArgumentException("t selector " + a);
        }
    }
}
