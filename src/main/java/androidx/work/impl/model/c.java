package androidx.work.impl.model;

import com.att.astb.lib.util.AuthRequestDecorator;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.utils.BeanRequest;
import com.att.halox.common.utils.EnvSelector;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

/**
 * App code under a library package name: auth-platform tasks. Selector 9 registers a user (MKE),
 * 10 logs out a bearer token (b_2 token, c_2 headers), 11 applies a forgotten-password change,
 * 12 checks an app's consent; the others carry (bean, listener).
 */
public final class c implements Task, com.att.astb.lib.authentication.AuthHandler {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public c(int selector, Object b, Object c) {
        this.a = selector;
        this.b_2 = b;
        this.c_2 = c;
    }

    @Override
    public void runTask() {
        switch (a) {
            case 9:
                send("/account/register-mke", 3);
                return;
            case 10:
                new RequestExecutor().execute(new AuthRequestDecorator(this, HttpMethod.POST, EnvSelector.endPoint.Endpoint4Api("/oauth/logout"),
                        new ResponseHandler(this, 7), new androidx.core.app.f(null), HaloXCommonCore.yeslog, 3));
                return;
            case 11:
                send("/account/forgot", 11);
                return;
            case 12:
                send("/consent/check", 22);
                return;
            default:
                throw new IllegalArgumentException("c selector " + a);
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
