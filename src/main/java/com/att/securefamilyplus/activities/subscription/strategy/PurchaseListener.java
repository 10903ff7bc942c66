/*
 * Receives a purchase's success, or its error message with two flags.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

public interface PurchaseListener {
    void onPurchaseSuccess();
    void onPurchaseError(String message, boolean functionCalled, boolean initiated);
}
