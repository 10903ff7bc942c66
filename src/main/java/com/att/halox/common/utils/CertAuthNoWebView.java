/*
 * Each entry point picks the bean's URL, else the matching EnvSelector endpoint, and hands a job
 * to a.b0. The refresh-token path wraps a CertOAuthLoginTask, and the two ID/password paths wrap a
 * lambda that posts the bean's extra post data through WebServiceTask. form is shared with the
 * other certificate tasks.
 */
package com.att.halox.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.beans.CertEapPasswordAuthBean;
import com.att.halox.common.beans.CertOAuthATforRTBean;
import com.att.halox.common.beans.CertPasswordAuthBean;

import java.net.URLEncoder;
import java.util.Map;

/** The certificate sign-ins without a web view: each runs on the platform's queue. */
public final class CertAuthNoWebView {
    private CertAuthNoWebView() {
    }

    public static void loadAccessTokenByRT(Activity activity, CertOAuthATforRTBean bean, WebResponseCallBack callBack, Map<String, String> headers) {
        String url = TextUtils.isEmpty(bean.getRequestUrl()) ? EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode() : bean.getRequestUrl();
        com.google.android.gms.common.wrappers.a.b0(new CertOAuthLoginTask(url, bean, activity, callBack, headers));
    }

    public static void certEapIdPwdAuth(Activity activity, CertEapPasswordAuthBean bean, WebResponseCallBack callBack, Map<String, String> headers) {
        // getPostUrl is appended to whichever base was chosen, so a custom request URL must be the
        // base only.
        String url = (TextUtils.isEmpty(bean.getRequestUrl()) ? EnvSelector.endPoint.Endpoint4CertEapPassWDAuthentication() : bean.getRequestUrl()) + bean.getPostUrl();
        // The lambda builds the form only when it runs, so the bean's extra post data is read
        // then, not at this call.
        com.google.android.gms.common.wrappers.a.b0(() -> new WebServiceTask(url, null, form(bean.getExtraPostData()), activity, callBack, null, null, headers).doCertOAuthLogin(null));
    }

    public static void certIdPwdAuth(Activity activity, CertPasswordAuthBean bean, WebResponseCallBack callBack, Map<String, String> headers) {
        String url = (TextUtils.isEmpty(bean.getRequestUrl()) ? EnvSelector.endPoint.Endpoint4CertPassWDAuthentication() : bean.getRequestUrl()) + bean.getPostUrl();
        com.google.android.gms.common.wrappers.a.b0(() -> new WebServiceTask(url, null, form(bean.getExtraPostData()), activity, callBack, null, null, headers).doCertOAuthLogin(null));
    }

    /** A map as a URL-encoded form. */
    public static String form(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // An & goes before every pair but the first, in the map's iteration order; {a=1,
                // b=x y} gives a=1&b=x+y, since URLEncoder encodes a space as +.
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
