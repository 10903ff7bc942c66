package androidx.cardview.widget;

import com.att.astb.lib.util.AuthRequestDecorator;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.oauth.UserInforResponse;
import com.att.halox.common.utils.BeanRequest;
import com.att.halox.common.utils.EnvSelector;
import com.att.halox.common.utils.OAuthRequest;
import com.att.halox.common.utils.RequestCallback;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.RequestExecutor;

import java.util.HashMap;

/**
 * App code under a library package name: auth-platform tasks. Selector 7 reads the user info of a
 * bearer token (b_2 UserInforResponse, c_2 token), 8 verifies an identity, 10 updates the device
 * info, 11 removes an app's consent; those carry (bean, listener). As selector 5 it answers the
 * login SDK's most-recent-user request (b_2 the AuthnContext, c_2 its FetchUserInfoListener) with
 * that user, without its tokens. As selector 4 it answers the push sign-in's refresh of the last
 * saved user (b_2 the user, c_2 the ShapeSecurity): the new tokens are saved and the consent
 * screen opens; a refusal opens the no-saved-ID screen.
 */
public final class a implements Task, com.att.astb.lib.services.UserListCallback, com.att.halox.common.oauth.AccessTokenResponse {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public a(int selector, Object b, Object c) {
        this.a = selector;
        this.b_2 = b;
        this.c_2 = c;
    }

    public a(Object authnContext, Object listener, int selector) {
        this(selector, authnContext, listener);
    }

    @Override
    public void onResponse(java.util.List<com.att.astb.lib.comm.util.beans.userLogonInfo> users, String errorCode) {
        ((com.att.astb.lib.login.FetchUserInfoListener) c_2).onSucess(users == null || users.isEmpty() ? null
                : com.att.astb.lib.login.AuthnContext.stripSensitiveData((com.att.astb.lib.login.AuthnContext) b_2, users.get(0)));
    }

    @Override
    public void onSuccess(com.att.halox.common.beans.AccessToken accessToken) {
        com.att.astb.lib.comm.util.beans.userLogonInfo user = (com.att.astb.lib.comm.util.beans.userLogonInfo) b_2;
        com.att.astb.lib.comm.util.beans.Token token = new com.att.astb.lib.comm.util.beans.Token(accessToken.getAccess_token(), user.getUserid());
        token.setRefresh_token(accessToken.getRefresh_token());
        token.setId_token(accessToken.getId_token());
        token.setClientID(user.getClientID());
        // the saved-user list (y0) carries no keep-me-signed-in flag: the stored user's is kept
        token.setKms(com.google.android.gms.dynamite.e.w0(user.getUserid()).isKeepMeSignedIn());
        new com.att.astb.lib.authentication.BackgroundWorker(token, 1).execute();
        com.att.astb.lib.comm.util.beans.PushDataBean pushData = com.att.astb.lib.authentication.PushAuthController.pushData;
        pushData.setUserId(user.getUserid());
        pushData.setSavedIdATSuccess(true);
        pushData.setAccessToken(token.getTokenValue());
        pushData.setIdToken(token.getId_token());
        com.att.astb.lib.ui.PushAuthActivity.startPushActivity(com.att.astb.lib.authentication.PushAuthController.appContext, pushData,
                com.att.astb.lib.authentication.PushAuthController.listener, com.att.astb.lib.authentication.PushAuthController.pushType,
                com.google.android.gms.dynamite.e.K((com.att.astb.lib.comm.util.handler.ShapeSecurity) c_2));
    }

    @Override
    public void onFailure(com.att.halox.common.utils.MyError error) {
        com.att.astb.lib.authentication.PushAuthController.startSavedIdScreen((com.att.astb.lib.comm.util.handler.ShapeSecurity) c_2);
    }

    @Override
    public void runTask() {
        switch (a) {
            case 7: {
                final UserInforResponse response = (UserInforResponse) b_2;
                new RequestExecutor().execute(new OAuthRequest(this, HttpMethod.GET, EnvSelector.endPoint.Endpoint4Api("/oauth/userinfo"),
                        new RequestCallback(null) {
                            @Override
                            public void responseMe(String body) {
                                response.onSuccess(body);
                            }
                        }, new androidx.core.app.f(response), HaloXCommonCore.yeslog, new HashMap<>(), 1));
                return;
            }
            case 8:
                decorated("/account/verify", 6, 2);
                return;
            case 10:
                BeanRequest.send(HttpMethod.POST, "/device/info", (BaseRequest) b_2, null, null, new ResponseHandler(this, 17), new androidx.core.app.f(c_2));
                return;
            case 11:
                decorated("/consent/remove", 25, 9);
                return;
            default:
                throw new IllegalArgumentException("a selector " + a);
        }
    }

    private void decorated(String path, int kind, int mode) {
        BaseRequest bean = (BaseRequest) b_2;
        String url = com.google.crypto.tink.subtle.n.B(bean.getRequestUrl()) ? EnvSelector.endPoint.Endpoint4Api(path) : bean.getRequestUrl();
        new RequestExecutor().execute(new AuthRequestDecorator(this, HttpMethod.POST, url, new ResponseHandler(this, kind),
                new androidx.core.app.f(c_2), HaloXCommonCore.yeslog, mode));
    }
}
