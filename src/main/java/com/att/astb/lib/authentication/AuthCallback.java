/*
 * Defines the callback for an EAP or SNAP auth attempt: onSuccess gets the response, onFailed gets
 * the error and reason, and both get the protocol used.
 */
package com.att.astb.lib.authentication;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;

import org.json.JSONObject;

public interface AuthCallback {
    void onSuccess(AuthsvcResponse response, JSONObject eventObject, AuthProtocol authProtocol);

    void onFailed(AuthsvcError error, JSONObject eventObject, String reason, AuthProtocol authProtocol);
}
