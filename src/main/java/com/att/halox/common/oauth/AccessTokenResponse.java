package com.att.halox.common.oauth;

import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.utils.MyError;

/** Receives the outcome of a token request. */
public interface AccessTokenResponse {
    void onSuccess(AccessToken token);

    void onFailure(MyError error);
}
