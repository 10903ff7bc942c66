/*
 * Holds two injection providers, named for the Play and carrier-billed strategies. Both must be
 * non-null and are kept as raw javax.inject Providers, so a strategy is obtained by calling get on
 * the one needed.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

import com.att.securefamilyplus.activities.StrategyProvider;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import javax.inject.Provider;

public final class SubscriptionStrategyFactory {
    public final Provider googlePlayProvider;
    public final Provider carrierBilledProvider;

    public SubscriptionStrategyFactory(StrategyProvider googlePlayProvider,
                                       StrategyProvider carrierBilledProvider) {
        NullChecks.checkNotNullParameter(googlePlayProvider, "googlePlayProvider");
        NullChecks.checkNotNullParameter(carrierBilledProvider, "carrierBilledProvider");
        this.googlePlayProvider = googlePlayProvider;
        this.carrierBilledProvider = carrierBilledProvider;
    }
}
