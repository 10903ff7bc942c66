/*
 * Each payment method gives two display texts and a purchase call taking the chosen view state.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

import com.att.securefamilyplus.activities.subscription.SubscriptionViewState;

public interface PurchaseStrategy {
    String getDescription(SubscriptionViewState viewState);
    String getAccountDescription();
    void purchase(SubscriptionViewState viewState);
}
