/*
 * Success brings the authorization code string; failure brings a MyError.
 */
package com.att.halox.common.oauth;

import com.att.halox.common.utils.MyError;

/** Receives an authorization code. */
public interface AuthorizeResponse {
    void onSuccess(String code);

    void onFailure(MyError error);
}
