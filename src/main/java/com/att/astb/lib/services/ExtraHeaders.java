package com.att.astb.lib.services;

import android.text.TextUtils;

import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.BeanRequest;
import com.att.halox.common.utils.OAuthRequest;
import com.att.halox.common.utils.RequestCallback;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * App code: an auth-platform task that carries a request, its data and its caller's headers.
 * Selector 5 is the token by refresh token (tokenBean, the AccessTokenResponse, headers); 6 the
 * event log (category, event name, data); 7 the SNAP/MSP token (SnapApiRequestBean, the device
 * bean, the SNAP listener); 8 the JSON web key set (URI, listener, headers). The third argument is
 * read as the headers (5, 8) and as the listener (7).
 */
public final class ExtraHeaders implements Task {
    public final Object tokenBean;
    public final Object payload;
    public final Object headers;
    public final Object listener;
    public final int selector;

    public ExtraHeaders(Object tokenBean, Object payload, Object third, int selector, int unused) {
        this.tokenBean = tokenBean;
        this.payload = payload;
        this.headers = third;
        this.listener = third;
        this.selector = selector;
    }

    @Override
    public void runTask() {
        switch (selector) {
            case 5: {
                AccessTokenByRTBean bean = (AccessTokenByRTBean) tokenBean;
                String url = TextUtils.isEmpty(bean.getRequestUrl()) ? EndpointsManager.getRequestUrlForToken(null) : bean.getRequestUrl();
                new RequestExecutor().execute(new OAuthRequest(this, HttpMethod.POST, url, new RequestCallback((AccessTokenResponse) payload),
                        new androidx.core.app.f(payload), HaloXCommonCore.yeslog, new HashMap<>(), 2));
                return;
            }
            case 6: {
                BaseRequest event = new BaseRequest();
                event.getExtraPostData().put("category", (String) tokenBean);
                event.getExtraPostData().put("eventName", (String) payload);
                event.getExtraPostData().putAll((Map<String, String>) headers);
                BeanRequest.send(HttpMethod.POST, "/log/event", event, null, null, new ResponseHandler(this, 15), new androidx.core.app.f(null));
                return;
            }
            case 7:
                BeanRequest.send(HttpMethod.POST, "/snap/token", (BaseRequest) tokenBean, null, null, new ResponseHandler(this, 21), new androidx.core.app.f(listener));
                return;
            case 8:
                new RequestExecutor().execute(new com.att.astb.lib.util.AuthRequestDecorator(this, HttpMethod.GET, (String) tokenBean,
                        new ResponseHandler(this, 28), new androidx.core.app.f(payload), HaloXCommonCore.yeslog, 10));
                return;
            default:
                throw new IllegalArgumentException("ExtraHeaders selector " + selector);
        }
    }
}
