/*
 * A queued task that posts the TOTP bean to /device/totp. When runTask runs, the reply goes to the
 * listener's onSuccess.
 */
package com.att.halox.common.utils;

import com.att.halox.common.beans.TotpBean;
import com.att.halox.common.core.TotpListener;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;

/** Asks the platform for a time-based one-time password. */
public final class TotpRequest implements Task {
    public final TotpBean bean;
    public final TotpListener listener;

    public TotpRequest(TotpBean bean, TotpListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void runTask() {
        // The reply is passed on unparsed, so the listener receives the server's text exactly as
        // it came.
        BeanRequest.send(HttpMethod.POST, "/device/totp", bean, null, null,
                new com.mycomm.YesHttp.core.ResponseListener() {
                    @Override
                    public void responseMe(String response) {
                        listener.onSuccess(response);
                    }
                }, new androidx.core.app.f(listener));
    }
}
