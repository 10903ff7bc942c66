package com.att.halox.common.core;

import com.att.halox.common.beans.EapAkaError;

/** Receives the outcome of an EAP-AKA token request. */
public interface EapAkaTokenListener {
    void onFailed(EapAkaError error);
}
