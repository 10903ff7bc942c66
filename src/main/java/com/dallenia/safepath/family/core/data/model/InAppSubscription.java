package com.dallenia.safepath.family.core.data.model;

/** A store purchase as the backend takes it. */
public class InAppSubscription {
    public final String purchaseToken;
    public final String productId;

    public InAppSubscription(String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }
}
