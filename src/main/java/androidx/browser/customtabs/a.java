package androidx.browser.customtabs;

import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.login.SeamlessLoginHelper;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

/**
 * The login SDK's answer to a refresh-token sign-in (SeamlessLoginHelper.loginWithRefreshToken):
 * the new tokens are saved for the kept-signed-in user and delivered, or go to the caller's handler
 * where one is set; a refusal sends a visible flow to re-login for this ID, and a silent one
 * delivers the server's error.
 */
public final class a implements AccessTokenResponse {
    private final SeamlessLoginHelper helper;
    private final String clientId;
    private final String userId;
    private final ShapeSecurity shapeSecurity;
    private final boolean isUIVisible;

    public a(SeamlessLoginHelper helper, String clientId, String userId, ShapeSecurity shapeSecurity, boolean isUIVisible) {
        this.helper = helper;
        this.clientId = clientId;
        this.userId = userId;
        this.shapeSecurity = shapeSecurity;
        this.isUIVisible = isUIVisible;
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        helper.dismissDialog();
        Token token = new Token(accessToken.getAccess_token(), userId);
        token.setRefresh_token(accessToken.getRefresh_token());
        token.setId_token(accessToken.getId_token());
        token.setClientID(TextUtils.isEmpty(clientId) ? VariableKeeper.currentClientID : clientId);
        // Only kept-signed-in users are signed in again by refresh token, so they stay kept.
        token.setKms(true);
        token.setAuthNMethod(AuthenticationMethod.ID_PWD);
        helper.token = token;
        // a caller's handler (the picker in a QR or push flow) takes this sign-in on; being static,
        // it is taken once, so a later refresh is delivered as usual
        com.att.astb.lib.authentication.AuthHandler handler = SeamlessLoginHelper.authHandler;
        SeamlessLoginHelper.authHandler = null;
        if (handler != null) handler.onSuccess(token, helper.context);
        else com.google.android.gms.dynamite.e.A(token);
    }

    @Override
    public void onFailure(MyError error) {
        helper.dismissDialog();
        if (isUIVisible) {
            LoginUI.showReLoginScreenAfterIdSelection(userId, com.google.android.material.shape.e.b_2, true, shapeSecurity,
                    SeamlessLoginHelper.authHandler);
        } else {
            com.google.android.gms.dynamite.e.z(new SDKDeliveryBean(true, null, com.google.android.gms.dynamite.e.v(error)));
        }
    }
}
