package androidx.privacysandbox.ads.adservices.java.internal;

import com.att.astb.lib.util.AuthRequestDecorator;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.PushDataBean;
import com.att.halox.common.utils.EnvSelector;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

/**
 * App code under a library package name: the auth platform's push reply (selector 3): the
 * push's bearer token and user agent go to the push provider; the reply to the web-view listener.
 */
public final class a implements Task {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public a(int selector, Object pushData, Object listener) {
        this.a = selector;
        this.b_2 = pushData;
        this.c_2 = listener;
    }

    @Override
    public void runTask() {
        PushDataBean bean = (PushDataBean) b_2;
        String url = com.google.crypto.tink.subtle.n.B(bean.getRequestUrl()) ? EnvSelector.endPoint.Endpoint4Api("/push/respond") : bean.getRequestUrl();
        new RequestExecutor().execute(new AuthRequestDecorator(HttpMethod.POST, url, new ResponseHandler(c_2, 18),
                new androidx.core.app.f(c_2), HaloXCommonCore.yeslog, bean));
    }
}
