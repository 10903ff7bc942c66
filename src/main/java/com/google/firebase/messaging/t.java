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
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

import java.util.HashMap;

/**
 * App code under a library package name: auth-platform tasks of four arguments. Selector 8 is
 * the token by authorization code (c_2 ClientAppInforBean, d_2 AccessTokenResponse, b_2 code,
 * e headers); 9 the certificate code exchange (bean, activity, URL, web-view listener).
 */
public final class t implements Task {
    public final Object c_2;
    public final Object d_2;
    public final Object b_2;
    public final Object e;
    public final int a;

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
                new RequestExecutor().execute(new OAuthRequest(this, HttpMethod.POST, EndpointsManager.getRequestUrlForToken(null),
                        new RequestCallback((AccessTokenResponse) d_2), new androidx.core.app.f(d_2), HaloXCommonCore.yeslog, new HashMap<>(), 4));
                return;
            case 9: {
                final WebViewResponseListener listener = (WebViewResponseListener) e;
                new WebServiceTask((String) b_2, null, com.att.halox.common.utils.CertAuthNoWebView.form(((CertOAuthInfoBean) c_2).getExtraPostData()), (Activity) d_2, new WebResponseCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(CertEapErrorResponseBean error) {
                        listener.onFailure(error.getResult());
                    }
                }, null, null, null).doCertOAuthLogin(null);
                return;
            }
            default:
                throw new IllegalArgumentException("t selector " + a);
        }
    }
}
