package androidx.navigation;

import android.content.Context;

import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.OAuthRequest;
import com.att.halox.common.utils.PluginLifecycle;
import com.att.halox.common.utils.RequestCallback;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

import java.util.HashMap;

/**
 * App code under a library package name: auth-platform tasks. Selector 4 is the token by user ID
 * and password (b_2 AccessTokenResponse, c_2 client id, d secret, e_2 user, f password); 3 runs a
 * plugin's API (platform, context, plugin id, API name, payload).
 */
public final class k0 implements Task {
    public final int a;
    public final Object b_2;
    public final Object c_2;
    public final Object d;
    public final Object e_2;
    public final Object f;

    public k0(Object response, Object clientId, Object secret, Object user, Object password, int selector) {
        this.b_2 = response;
        this.c_2 = clientId;
        this.d = secret;
        this.e_2 = user;
        this.f = password;
        this.a = selector;
    }

    public k0(Object platform, Object context, Object pluginId, Object apiName, Object payload, int selector, int unused) {
        this(platform, context, pluginId, apiName, payload, selector);
    }

    @Override
    public void runTask() {
        if (a == 3) {
            PluginLifecycle.getInstance((Context) c_2).invokePlugin((Context) c_2, (String) d, (String) e_2, f);
            return;
        }
        new RequestExecutor().execute(new OAuthRequest(this, HttpMethod.POST, EndpointsManager.getRequestUrlForToken(null),
                new RequestCallback((AccessTokenResponse) b_2), new androidx.core.app.f(b_2), HaloXCommonCore.yeslog, new HashMap<>(), 0));
    }
}
