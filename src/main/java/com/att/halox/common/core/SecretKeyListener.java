/*
 * Success brings the secret with its URL; failure brings only a message string.
 */
package com.att.halox.common.core;

import com.att.halox.common.beans.SecretKeyResponseBean;

/** Receives a device secret. */
public interface SecretKeyListener {
    void onSuccess(SecretKeyResponseBean response);

    void onFailure(String error);
}
