/*
 * Fills the request body for password or PIN sign-in. fill copies policyId and response_mode from
 * the bean when it is one of the two known request types, then sets auth_type from the type given
 * to the constructor.
 */
package com.att.halox.common.utils;

import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.XID_PinAuthsvcRequestBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Password (type 0) or PIN (type 1) authentication by policy; the credentials are the bean's post data. */
public final class PassWordAuthService extends AuthSvcLogic {
    private final BaseRequest bean;
    private final int type;

    public PassWordAuthService(BaseRequest bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    @Override
    void fill(JSONObject body) throws JSONException {
        // Any other BaseRequest subtype adds no policyId or response_mode, so only auth_type is
        // written.
        if (bean instanceof AaidPwdAuthsvcRequestBean) {
            body.put("policyId", ((AaidPwdAuthsvcRequestBean) bean).getPolicyId());
            body.put("response_mode", ((AaidPwdAuthsvcRequestBean) bean).getResponse_mode());
        } else if (bean instanceof XID_PinAuthsvcRequestBean) {
            body.put("policyId", ((XID_PinAuthsvcRequestBean) bean).getPolicyId());
            body.put("response_mode", ((XID_PinAuthsvcRequestBean) bean).getResponse_mode());
        }
        // Only type 1 gives "pin". 0 and every other value give "password".
        body.put("auth_type", type == 1 ? "pin" : "password");
    }
}
