package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;

/** The host's receiver of a sign-in result. */
public interface SDKTokenResponser {
    void OnResponse(SDKDeliveryBean bean);
}
