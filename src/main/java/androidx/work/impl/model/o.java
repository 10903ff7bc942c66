/*
 * Sends a certificate sign-in through WebServiceTask, chosen by selector a. Selector 8 posts the
 * refresh-token bean's own post data along with its alias, auth type and user agent. Any other
 * value builds a form body from the bean's extra post data. Both requests go to the URL in d_2
 * from the activity in c_2, and both report through one callback that relays to the web-view
 * listener in e_2.
 */
package androidx.work.impl.model;

import android.app.Activity;

import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.X509CertUtils.WebServiceTask;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertOAuthATforRTBean;
import com.att.halox.common.core.WebViewResponseListener;
import com.mycomm.MyConveyor.core.Task;

/**
 * App code under a library package name: certificate sign-in tasks (bean, activity, URL,
 * web-view listener). Selector 8 exchanges a refresh token, 9 signs in by EAP ID/password.
 */
public final class o implements Task {
    public final Object b_2;
    public final Object c_2;
    public final Object d_2;
    public final Object e_2;
    public final int a;

    public o(Object bean, Object activity, Object url, Object listener, int selector) {
        this.b_2 = bean;
        this.c_2 = activity;
        this.d_2 = url;
        this.e_2 = listener;
        this.a = selector;
    }

    @Override
    public void runTask() {
        final WebViewResponseListener listener = (WebViewResponseListener) e_2;
        // On failure the callback passes on only error.getResult(), so other fields of the error
        // bean never reach the listener.
        WebResponseCallBack callBack = new WebResponseCallBack() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(CertEapErrorResponseBean error) {
                listener.onFailure(error.getResult());
            }
        };
        if (a == 8) {
            CertOAuthATforRTBean bean = (CertOAuthATforRTBean) b_2;
            new WebServiceTask((String) d_2, bean.getAlias(), bean.getPostData(), (Activity) c_2, callBack, bean.getAuth_type(), bean.getUserAgentValue(), null).doCertOAuthLogin(null);
        } else {
            StringBuilder form = new StringBuilder();
            // Pairs are joined by '&', and each key and value is percent-encoded by Uri.encode.
            // For example, user="a b" and pw="x&y" give user=a%20b&pw=x%26y. Pair order follows
            // the map's iteration, and an empty map gives an empty body.
            for (java.util.Map.Entry<String, String> en : ((BaseRequest) b_2).getExtraPostData().entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(android.net.Uri.encode(en.getKey())).append('=').append(android.net.Uri.encode(en.getValue()));
            }
            // Alias, auth type and user agent are passed as null on this path.
            new WebServiceTask((String) d_2, null, form.toString(), (Activity) c_2, callBack, null, null, null).doCertOAuthLogin(null);
        }
    }
}
