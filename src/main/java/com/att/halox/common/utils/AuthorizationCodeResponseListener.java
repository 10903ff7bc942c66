package com.att.halox.common.utils;

import com.mycomm.YesHttp.core.ResponseListener;

/**
 * The authorize endpoint's direct reply: with redirects not followed, the code comes by the
 * redirect (the request's error path), so a plain reply carries nothing to hand on.
 */
public final class AuthorizationCodeResponseListener extends ResponseListener {
    public AuthorizationCodeResponseListener() {
    }

    @Override
    public void responseMe(String response) {
        LogUtils.d("AuthorizationCode", "reply without redirect: " + response);
    }
}
