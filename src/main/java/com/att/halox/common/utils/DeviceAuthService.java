/*
 * Adds the device bean's policy id, response mode and MSP token to the common body that
 * AuthSvcLogic builds.
 */
package com.att.halox.common.utils;

import org.json.JSONObject;

/** Device (EAP-AKA / SNAP) authentication: the policy, response mode and MSP token. */
public final class DeviceAuthService extends AuthSvcLogic {
    private com.att.halox.common.beans.DeviceAuthsvcRequestBean bean;

    public DeviceAuthService() {
    }

    @Override
    public void runSvcLogic(android.content.Context context, com.att.halox.common.oauth.OAuthContext.LOGIC_PART part, com.att.halox.common.beans.BaseRequest bean, com.att.halox.common.core.AuthsvcRequestListener listener, java.util.Map<String, String> headers) {
        // Stored before super.runSvcLogic because that call invokes fill, which reads this field.
        // A bean of any other type throws ClassCastException here.
        this.bean = (com.att.halox.common.beans.DeviceAuthsvcRequestBean) bean;
        super.runSvcLogic(context, part, bean, listener, headers);
    }

    @Override
    void fill(JSONObject body) throws org.json.JSONException {
        body.put("policyId", bean.getPolicyId());
        body.put("response_mode", bean.getResponse_mode());
        body.put("msp_token", bean.getMspToken());
    }
}
