package retrofit2.adapter.rxjava3;

import com.att.astb.lib.util.IdpResponseHandler;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.oauth.AuthorizeResponse;
import com.att.halox.common.utils.AuthorizationCodeRedirectListener;
import com.att.halox.common.utils.BeanRequest;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.YesHttpError;

import java.util.HashMap;

/**
 * App code under a library package name. As a task: selector 6 registers a user, 8 sends a
 * forgotten-password code, 9 polls a push approval (those carry bean, listener c_2), 7 loads the
 * IDP list (b_2 IDPsResponse, c_2 bearer token). As selector 10 it is the authorize request's
 * redirect (b_2 AuthorizeResponse, c_2 the reply data): the redirect carries the code.
 */
public final class e extends ErrorListener implements Task {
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
            case 6:
                send("/account/register", 2);
                return;
            case 7:
                BeanRequest.send(HttpMethod.GET, "/idp/list", null, (String) c_2, null, new IdpResponseHandler(this, new HashMap<String, String>(), 2), new androidx.core.app.f(null));
                return;
            case 8:
                send("/account/otp", 10);
                return;
            case 9:
                send("/push/poll", 20);
                return;
            default:
                throw new IllegalArgumentException("e selector " + a);
        }
    }

    private void send(String path, int kind) {
        BeanRequest.send(HttpMethod.POST, path, (BaseRequest) b_2, null, null, new ResponseHandler(this, kind), new androidx.core.app.f(c_2));
    }

    @Override
    public void errorMe(YesHttpError error) {
        if (error.statusCode >= 300 && error.statusCode < 400) {
            new AuthorizationCodeRedirectListener((AuthorizeResponse) b_2, (HashMap<String, String>) c_2).onRedirect(error.getMessage());
        } else {
            new androidx.core.app.f(b_2).errorMe(error);
        }
    }
}
