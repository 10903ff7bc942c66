package com.att.securefamilyplus.data.service;

/** Subscribing through the wireless bill (callers use DefaultCarrierBillingService). */
public interface CarrierBillingService {
}
