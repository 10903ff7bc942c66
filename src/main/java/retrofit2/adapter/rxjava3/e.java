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
 * redirect (b_2 AuthorizeResponse, c_2 the reply data): the redirect carries the code. As
 * selector 4 it is the answer of a third-party device authentication (b_2 the AuthnContext, c_2
 * the host's AuthenticationResponse): the id token is delivered as the signed-in user's token, a
 * failure as 3002.
 */
public final class e extends ErrorListener implements Task, com.att.astb.lib.authentication.AuthCallback, com.att.astb.lib.authentication.AuthHandler {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public e(int selector, Object b, Object c) {
        this.a = selector;
        this.b_2 = b;
        this.c_2 = c;
    }

    public e(Object authnContext, Object response, int selector) {
        this(selector, authnContext, response);
    }

    @Override
    public void onSuccess(com.att.halox.common.beans.AuthsvcResponse response, org.json.JSONObject eventObject, com.att.astb.lib.authentication.AuthProtocol authProtocol) {
        com.att.astb.lib.comm.util.beans.Token token = new com.att.astb.lib.comm.util.beans.Token();
        token.setId_token(response.getId_token());
        com.google.android.gms.dynamite.e.z(new com.att.astb.lib.comm.util.beans.SDKDeliveryBean(false, token, null));
    }

    @Override
    public void onFailed(com.att.halox.common.beans.AuthsvcError error, org.json.JSONObject eventObject, String reason, com.att.astb.lib.authentication.AuthProtocol authProtocol) {
        ((com.att.astb.lib.comm.util.handler.AuthenticationResponse) c_2).onFailure(
                new com.att.astb.lib.exceptions.SDKError("3002", "Unable to perform device authentication", reason));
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
