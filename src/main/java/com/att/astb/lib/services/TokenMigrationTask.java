package com.att.astb.lib.services;

import com.att.astb.lib.comm.util.beans.TokenMigrationBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Migrates one saved user's session to the new client: its refresh token is exchanged for tokens
 * of newClientId (the old client's token names the user), and the new tokens are saved. A user
 * without a refresh token gives 902, a refusal or no answer 2001.
 */
public final class TokenMigrationTask implements java.util.concurrent.Callable<TokenMigrationBean> {
    private final userLogonInfo user;
    private final String oldClientId;
    private final String newClientId;
    private final ShapeSecurity security;

    public TokenMigrationTask(userLogonInfo user, String oldClientId, String newClientId, Object listener, ShapeSecurity security, int selector) {
        this.user = user;
        this.oldClientId = oldClientId;
        this.newClientId = newClientId;
        this.security = security;
    }

    @Override
    public TokenMigrationBean call() throws Exception {
        TokenMigrationBean result = new TokenMigrationBean();
        result.setUserId(user.getUserid());
        result.setNewClientId(newClientId);
        // the saved-user list (y0) holds the refresh token here, and no Token
        String refresh = user.getTempRefreshTokenHolder();
        if (refresh == null || refresh.isEmpty()) {
            result.setErrorCode("902");
            return result;
        }
        AccessTokenByRTBean bean = new AccessTokenByRTBean(refresh, newClientId, null, null, null, null, null);
        bean.setRequestUrl(EndpointsManager.getRequestUrlForToken(null));
        bean.getExtraPostData().put("old_client_id", oldClientId);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<AccessToken> token = new AtomicReference<>();
        com.google.android.material.shape.e.d_2.loadAccessTokenByRefreshToken(com.google.android.material.shape.e.b_2, bean, new AccessTokenResponse() {
            @Override
            public void onSuccess(AccessToken t) {
                token.set(t);
                done.countDown();
            }

            @Override
            public void onFailure(MyError error) {
                done.countDown();
            }
        }, com.google.android.gms.dynamite.e.K(security));
        if (!done.await(com.att.astb.lib.constants.Constants.MIGRATION_TIMEOUT, TimeUnit.SECONDS) || token.get() == null) {
            result.setErrorCode("2001");
            return result;
        }
        // the stored user's token, so its keep-me-signed-in flag and account type stay
        com.att.astb.lib.comm.util.beans.Token saved = com.google.android.gms.dynamite.e.w0(user.getUserid()).getToken();
        saved.setTokenValue(token.get().getAccess_token());
        saved.setRefresh_token(token.get().getRefresh_token());
        saved.setId_token(token.get().getId_token());
        saved.setClientID(newClientId);
        com.google.android.gms.dynamite.e.C(saved, false);
        return result;
    }
}
