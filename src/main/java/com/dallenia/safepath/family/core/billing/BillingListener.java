package com.dallenia.safepath.family.core.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Told of the store's answers: the products asked for, and how a purchase flow ended. */
public interface BillingListener {
    void onProductsRequested(BillingResult result, List productDetailsList);

    void onPurchaseSuccess(BillingResult result, Purchase purchase);

    void onPurchaseFailed(BillingResult result, Purchase purchase);
}
