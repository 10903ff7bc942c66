/*
 * Receives an authentication-service outcome, an AuthsvcResponse on success or an AuthsvcError on
 * failure.
 */
package com.att.halox.common.core;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;

public interface AuthsvcRequestListener {
    void onSuccess(AuthsvcResponse response);

    void onFailed(AuthsvcError error);
}
