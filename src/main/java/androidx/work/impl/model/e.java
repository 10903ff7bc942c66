package androidx.work.impl.model;

import android.text.TextUtils;

import com.att.astb.lib.util.AuthRequestDecorator;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.utils.BeanRequest;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

/**
 * App code under a library package name: auth-platform tasks. Selector 8 updates a PIN
 * (FirstNet), 9 logs out (b_2 LogoutRequestBean, c_2 headers), 10 changes a password, 11 answers
 * an app's consent request; the others carry (bean, listener).
 */
public final class e implements Task, com.att.astb.lib.authentication.AuthHandler {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public e(int selector, Object b, Object c) {
        this.a = selector;
        this.b_2 = b;
        this.c_2 = c;
    }

    @Override
    public void runTask() {
        switch (a) {
            case 8:
                send("/account/pin-fn", 4);
                return;
            case 9: {
                BaseRequest bean = (BaseRequest) b_2;
                String url = TextUtils.isEmpty(bean.getRequestUrl()) ? EndpointsManager.getRequestUrlForLogout(null) : bean.getRequestUrl();
                new RequestExecutor().execute(new AuthRequestDecorator(this, HttpMethod.POST, url,
                        new ResponseHandler(this, 8), new androidx.core.app.f(null), HaloXCommonCore.yeslog, 4));
                return;
            }
            case 10:
                send("/account/password", 12);
                return;
            case 11:
                send("/consent/respond", 23);
                return;
            default:
                throw new IllegalArgumentException("e selector " + a);
        }
    }

    private void send(String path, int kind) {
        BeanRequest.send(HttpMethod.POST, path, (BaseRequest) b_2, null, null, new ResponseHandler(this, kind), new androidx.core.app.f(c_2));
    }

    // AuthHandler (selector 6 / 3: a device-auth or SSO screen of the login-method chain): a
    // token is saved and delivered; a failure moves on to the next configured method.
    @Override
    public void onSuccess(com.att.astb.lib.comm.util.beans.Token token, android.content.Context context) {
        com.google.android.gms.dynamite.e.A(token);
        com.google.android.gms.dynamite.e.L();
    }

    @Override
    public void onFailed(Object error, com.att.astb.lib.constants.AuthenticationMethod method) {
        com.att.halox.common.utils.HaloUtils.startAuthentication((android.content.Context) b_2, (com.att.astb.lib.comm.util.handler.ShapeSecurity) c_2);
    }
}
