package androidx.appcompat.app;

import android.content.Context;

import com.att.astb.lib.util.IdpResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.utils.EnvSelector;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.RequestExecutor;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * App code under a library package name: selector 3, run at the end of the SDK's start, asks the
 * analytics (SSAF) service for this session's stack; the reply's cookie keeps it (IdpResponseHandler
 * mode 0).
 */
public final class q implements Runnable {
    public final Context b_2;
    public final int a;

    public q(Context context, int selector) {
        this.b_2 = context;
        this.a = selector;
    }

    @Override
    public void run() {
        CookieManager cookies = new CookieManager();
        CookieHandler.setDefault(cookies);
        new RequestExecutor().execute(new HttpRequest(HttpMethod.GET, EnvSelector.endPoint.Endpoint4Api("/ssaf"),
                new IdpResponseHandler(null, cookies, 0), new androidx.core.app.f(null), HaloXCommonCore.yeslog, (short) 2) {
        });
    }
}
