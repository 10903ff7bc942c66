package com.att.securefamilyplus.activities.subscription.strategy;

import com.dallenia.safepath.family.core.billing.DefaultBillingManager;

/** Once billing is connected, asks the store for the plan's product; the answer reaches the strategy. */
public final class ProductDetailsRequest implements Runnable {
    public final GooglePlayStrategy strategy;
    public final String productId;

    public ProductDetailsRequest(GooglePlayStrategy strategy, String productId) {
        this.strategy = strategy;
        this.productId = productId;
    }

    @Override
    public void run() {
        ((DefaultBillingManager) strategy.billingClient).queryProductDetails(productId);
    }
}
