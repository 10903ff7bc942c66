/*
 * Success carries a SnapApiResponseBean; failure receives a YesHttpError from the HTTP library,
 * not a message string.
 */
package com.att.halox.common.core;

import com.att.halox.common.beans.SnapApiResponseBean;
import com.mycomm.YesHttp.core.YesHttpError;

/** Receives the SNAP/MSP token reply. */
public interface SnapApiListener {
    void onSuccess(SnapApiResponseBean response);

    void onFailure(YesHttpError error);
}
