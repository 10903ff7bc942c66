/*
 * A task that starts a certificate-based OAuth login when the conveyor runs it. runTask builds a
 * WebServiceTask from the URL, the activity, the callback and values read from the token bean,
 * then calls doCertOAuthLogin with the stored login parameters.
 */
package com.att.halox.common.utils;

import android.app.Activity;

import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.beans.CertOAuthATforRTBean;

import java.util.Map;

public final class CertOAuthLoginTask implements com.mycomm.MyConveyor.core.Task {
    public final Activity activity;
    public final WebResponseCallBack callback;
    public final Map<String, String> loginParams;
    public final String url;
    public final CertOAuthATforRTBean tokenBean;

    public CertOAuthLoginTask(String url, CertOAuthATforRTBean certOAuthATforRTBean, Activity activity, WebResponseCallBack callback, Map<String, String> loginParams) {
        this.url = url;
        this.tokenBean = certOAuthATforRTBean;
        this.activity = activity;
        this.callback = callback;
        this.loginParams = loginParams;
    }

    @Override // com.mycomm.MyConveyor.core.Task
    public final void runTask() {
        // The bean supplies alias, post data, auth type and user-agent value, so it must be
        // non-null when the task runs. The last constructor argument is passed as null.
        new WebServiceTask(this.url, this.tokenBean.getAlias(), this.tokenBean.getPostData(), this.activity, this.callback, this.tokenBean.getAuth_type(), this.tokenBean.getUserAgentValue(), null).doCertOAuthLogin(this.loginParams);
    }
}
