/*
 * A reply with the server's code and message goes to onResponse; a failure holding only a message
 * goes to onError.
 */
package com.att.halox.common.core;

import com.att.halox.common.beans.VerifiIdentityError;
import com.att.halox.common.beans.VerifiIdentityResponse;

/** Receives an identity check outcome. */
public interface VerifiIdentityListener {
    void onResponse(VerifiIdentityResponse response);

    void onError(VerifiIdentityError error);
}
