/*
 * Builds an authentication body from a token the caller already holds. fill copies policyId and
 * response_mode from the bean and adds the token's type and value as given.
 */
package com.att.halox.common.utils;

import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Authentication by a token the caller holds (its type and value), by policy. */
public final class TokenAuthenticatorService extends AuthSvcLogic {
    private final AaidPwdAuthsvcRequestBean bean;
    private final String tokenType;
    private final String tokenValue;

    public TokenAuthenticatorService(AaidPwdAuthsvcRequestBean bean, String tokenType, String tokenValue) {
        this.bean = bean;
        this.tokenType = tokenType;
        this.tokenValue = tokenValue;
    }

    @Override
    void fill(JSONObject body) throws JSONException {
        // The bean must not be null. The type and value are written unchecked, and JSONObject.put
        // drops a key whose value is null.
        body.put("policyId", bean.getPolicyId());
        body.put("response_mode", bean.getResponse_mode());
        body.put("token_type", tokenType);
        body.put("token", tokenValue);
    }
}
