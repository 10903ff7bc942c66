package com.att.halox.common.oauth;

import com.att.halox.common.utils.MyError;

/** Receives the user info of a bearer token (the server's JSON). */
public interface UserInforResponse {
    void onSuccess(String userInfo);

    void onFailure(MyError error);
}
