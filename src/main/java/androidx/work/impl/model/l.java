/*
 * Runs one of three auth-platform requests, chosen by the selector a fixed at construction.
 * Selectors 9 and 11 post the BaseRequest held in b_2 to a relative path through BeanRequest.send
 * and wrap c_2 for the reply. Selector 12 sends a GET to the consent-list endpoint through a
 * RequestExecutor and wraps b_2 instead. Any other selector throws when the task runs.
 */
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
 * App code under a library package name: auth-platform tasks. Selector 9 updates a PIN
 * (bean, listener), 11 fetches the device secret (bean, listener), 12 lists the consented apps
 * (b_2 listener, c_2 bearer token).
 */
public final class l implements Task {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public l(int selector, Object b, Object c) {
        this.a = selector;
        this.b_2 = b;
        this.c_2 = c;
    }

    @Override
    public void runTask() {
        switch (a) {
            case 9:
                BeanRequest.send(HttpMethod.POST, "/account/pin", (BaseRequest) b_2, null, null, new ResponseHandler(this, 5), new androidx.core.app.f(c_2));
                return;
            case 11:
                BeanRequest.send(HttpMethod.POST, "/device/secret", (BaseRequest) b_2, null, null, new ResponseHandler(this, 16), new androidx.core.app.f(c_2));
                return;
            case 12:
                // Only this case builds its full URL itself through EnvSelector, and it hands b_2
                // rather than c_2 to the reply wrapper, so the constructor's argument order
                // differs for this selector.
                new RequestExecutor().execute(new AuthRequestDecorator(this, HttpMethod.GET, EnvSelector.endPoint.Endpoint4Api("/consent/list"),
                        new ResponseHandler(this, 24), new androidx.core.app.f(b_2), HaloXCommonCore.yeslog, 8));
                return;
            default:
                // Selectors 8 and 10 also land here, so a wrong selector fails when the task runs,
                // not when it is built.
                throw new IllegalArgumentException("l selector " + a);
        }
    }
}
