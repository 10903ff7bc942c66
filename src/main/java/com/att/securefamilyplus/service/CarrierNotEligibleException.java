package com.att.securefamilyplus.service;

/** The line may not sign up by carrier: this device reports no number for it. */
public class CarrierNotEligibleException extends Exception {
    public CarrierNotEligibleException(String message) {
        super(message);
    }
}
