/*
 * Callback that receives a sign-in failure as an SDKError.
 */
package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.exceptions.SDKError;

public interface AuthenticationResponse {
    void onFailure(SDKError error);
}
