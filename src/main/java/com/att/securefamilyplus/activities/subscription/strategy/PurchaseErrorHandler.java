package com.att.securefamilyplus.activities.subscription.strategy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * A failed purchase step keeps its value as the strategy's pending value (for a store purchase, one
 * already paid but not yet known to the backend) and passes the error on.
 */
public final class PurchaseErrorHandler implements Function<Throwable, Completable> {
    public final BasePurchaseStrategy strategy;
    public final Object value;

    public PurchaseErrorHandler(BasePurchaseStrategy strategy, Object value) {
        this.strategy = strategy;
        this.value = value;
    }

    @Override
    public Completable apply(Throwable throwable) {
        strategy.pendingValue = value;
        return Completable.error(throwable);
    }
}
