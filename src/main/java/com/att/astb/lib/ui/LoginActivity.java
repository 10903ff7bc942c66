package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.StepUpBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import org.greenrobot.eventbus.EventBus;

/**
 * The login SDK's ID/password screen: it hosts the form (LoginUI), sends the user ID and password
 * to the auth server through the OAuth context, and hands the signed-in token on (to the caller's
 * AuthHandler, or saved and delivered to the host app); a refusal shows the server's error on the
 * form.
 */
public class LoginActivity extends BaseActivity {
    // The form's fields, set by LoginUI when it builds the form.
    public static EditText userID_EditText;
    public static EditText password_EditText;
    public static CheckBox savePassword_CheckBox;
    // Set when the server warns that one more wrong password locks the account.
    public static boolean isNearHardLock;

    private static AuthHandler authHandler;
    private static LoginActivity current;

    private LoginUI loginUI;

    public static void startMe(Context context, AuthHandler handler, boolean isErrorDialog, boolean clearSession,
            boolean isReLogin, boolean isNetworkError, boolean showUserIdList, boolean isAutoLogin, boolean twoFactor,
            StepUpBean stepUpBean, boolean isPushFlow, PushDataBean pushDataBean, ShapeSecurity security) {
        authHandler = handler;
        shapeSecurity = security;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isReLogin", isReLogin);
        intent.putExtra("isNetworkError", isNetworkError);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The user left the form: the caller is told that the login was cancelled. */
    public static void cancelLoginFlow() {
        com.google.android.gms.dynamite.e.B0();
        if (current != null) current.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        loginUI = new LoginUI(this, getIntent().getBooleanExtra("isReLogin", false),
                getIntent().getBooleanExtra("isNetworkError", false));
        setContentView(loginUI.getLoginView());
        loginUI.setAttLoginListner((userId, password, keepMeSignedIn) -> signIn(
                userId.getText().toString().trim(), password.getText().toString(), keepMeSignedIn));
    }

    @Override
    protected void onDestroy() {
        if (current == this) current = null;
        loginUI.releaseView();
        super.onDestroy();
    }

    private void signIn(String userId, String password, boolean keepMeSignedIn) {
        com.google.android.material.shape.e.d_2.loadAccessTokenByIPW(userId, password, VariableKeeper.currentClientID, null,
                new AccessTokenResponse() {
                    @Override
                    public void onSuccess(AccessToken accessToken) {
                        EventBus.getDefault().post(new LoadingBarEvent());
                        Token token = new Token(accessToken.getAccess_token(), userId);
                        token.setRefresh_token(accessToken.getRefresh_token());
                        token.setId_token(accessToken.getId_token());
                        token.setClientID(VariableKeeper.currentClientID);
                        token.setKms(keepMeSignedIn);
                        token.setAuthNMethod(AuthenticationMethod.ID_PWD);
                        if (authHandler != null) {
                            authHandler.onSuccess(token, LoginActivity.this);
                        } else {
                            com.google.android.gms.dynamite.e.A(token);
                        }
                    }

                    @Override
                    public void onFailure(MyError error) {
                        EventBus.getDefault().post(new LoadingBarEvent());
                        EventBus.getDefault().post(new ErrorEventObject(com.google.android.gms.dynamite.e.v(error).getErrorMessage()));
                    }
                });
    }
}
