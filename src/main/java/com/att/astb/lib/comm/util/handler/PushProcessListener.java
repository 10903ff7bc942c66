/*
 * Callback that ends a push or QR sign-in flow, reporting the status, how the request arrived, the
 * user's action and an SDKError.
 */
package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;

public interface PushProcessListener {
    void onResponse(HaloCPushStatus status, HaloCPushType type, HaloCPushAction action, SDKError error);
}
