/*
 * Error callback that a purchase strategy hands to RxJava subscriptions. It turns the throwable
 * into a message through the strategy and passes it to the strategy's listener, along with whether
 * it is a network error.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    /**
     * Kind 0 reports the error with the last flag false; every other kind passes true.
     */
    public final int kind;
    public final BasePurchaseStrategy strategy;

    public ErrorConsumer(BasePurchaseStrategy strategy, int kind) {
        this.kind = kind;
        this.strategy = strategy;
    }

    @Override
    public final void accept(Object obj) {
        // Every kind takes the same path and casts the value to Throwable.
        switch (this.kind) {
            case 0:
                handleError((Throwable) obj);
                return;
            default:
                handleError((Throwable) obj);
                return;
        }
    }

    public final void handleError(Throwable throwable) {
        int kind = this.kind;
        BasePurchaseStrategy basePurchaseStrategy = this.strategy;
        // Both kinds report the failure to the strategy's listener
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter(throwable, "it");
                PurchaseListener listener = basePurchaseStrategy.getListener();
                String errorMessage = basePurchaseStrategy.getErrorMessage2(throwable);
                // The middle flag comes from ClassSetKt.isNetworkError. The listener is fetched
                // first, so an unset listener fails before any message is built.
                listener.onPurchaseError(errorMessage, ClassSetKt.isNetworkError(throwable), false);
                return;
            default:
                NullChecks.checkNotNullParameter(throwable, "it");
                PurchaseListener listener2 = basePurchaseStrategy.getListener();
                String errorMessage2 = basePurchaseStrategy.getErrorMessage2(throwable);
                listener2.onPurchaseError(errorMessage2, ClassSetKt.isNetworkError(throwable), true);
                return;
        }
    }
}
