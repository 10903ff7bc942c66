package com.att.halox.common.core;

import com.att.halox.common.beans.ConsentCheckResponse;

/** Receives the consent check reply. */
public interface ConsentInfoResponseListener {
    void onSuccess(ConsentCheckResponse response);
    void onFailure(String error);
}
