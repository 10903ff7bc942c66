package com.att.halox.common.core;

/** Receives the carrier codes (MCC, MNC) of the SIM. */
public interface ResponseListener {
    void onSuccess(String mcc, String mnc);

    void onFailure(String error);
}
