package com.att.halox.common.oauth;

import android.content.Context;

import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.LogoutRequestBean;

import java.util.Map;

/**
 * The auth platform's facade (HaloXCommonPlatform implements it). Holds the calls the login SDK
 * makes so far; the facade's other calls join it as their beans and listeners are written.
 */
public interface OAuthContext {
    /** The authentication-service calls, each with its own endpoint. */
    enum LOGIC_PART {
        DeviceAuthentication, AAIDPassWDAuthentication, XID_PinAuthentication
    }

    void destroyOAuthContext();

    void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse);

    void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse, Map<String, String> optionalHeaders);

    void loadAccessTokenByIPW(String userId, String passwd, String clientId, String clientSecret, AccessTokenResponse accessTokenResponse);

    void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean);

    void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean, Map<String, String> optionalHeaders);
}
