/*
 * Holds the inputs for one code exchange. When runTask is called, it posts the bean's extra post
 * data as a form to url through WebServiceTask.
 */
package com.att.halox.common.utils;

import android.app.Activity;

import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.beans.CertOAuthInfoBean;
import com.mycomm.MyConveyor.core.Task;

import java.util.Map;

/** Exchanges a certificate sign-in's code for tokens without a web view. */
public final class CertOAuthCodeNoWebViewTask implements Task {
    private final String url;
    private final CertOAuthInfoBean bean;
    private final Activity activity;
    private final WebResponseCallBack callBack;
    private final Map<String, String> headers;

    public CertOAuthCodeNoWebViewTask(String url, CertOAuthInfoBean bean, Activity activity, WebResponseCallBack callBack, Map<String, String> headers) {
        this.url = url;
        this.bean = bean;
        this.activity = activity;
        this.callBack = callBack;
        this.headers = headers;
    }

    @Override
    public void runTask() {
        // The form is built at run time, so any change to the bean's extra post data made before
        // then is sent.
        new WebServiceTask(url, null, CertAuthNoWebView.form(bean.getExtraPostData()), activity, callBack, null, null, headers).doCertOAuthLogin(null);
    }
}
