/*
 * Builds a new purchase strategy on each get call from the application component's providers,
 * choosing the kind by id. Both kinds share the legal-document, scheduler and family-account
 * services and the screen's activity. Google Play also gets a fresh DefaultBillingManager, and
 * carrier billing gets the carrier-billing service.
 */
package com.att.securefamilyplus.activities;

import android.app.Activity;

import com.att.securefamilyplus.activities.subscription.strategy.CarrierBilledStrategy;
import com.att.securefamilyplus.activities.subscription.strategy.GooglePlayStrategy;
import com.att.securefamilyplus.activities.subscription.strategy.PurchaseStrategy;
import com.dallenia.safepath.family.core.billing.DefaultBillingManager;

import javax.inject.Provider;

/** Creates one screen's purchase strategy: id 0 Google Play, id 1 carrier billing. */
public final class StrategyProvider implements Provider<PurchaseStrategy> {
    public final ApplicationComponent applicationComponent;
    public final Activity activity;
    public final int id;

    public StrategyProvider(ApplicationComponent applicationComponent, Activity activity, int id) {
        this.applicationComponent = applicationComponent;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public PurchaseStrategy get() {
        ApplicationComponent c = applicationComponent;
        switch (id) {
            case 0:
                return new GooglePlayStrategy(c.legalDocumentServiceProvider.get(), c.schedulerProviderProvider.get(),
                        c.familyAccountServiceProvider.get(),
                        new DefaultBillingManager(activity, c.inAppSubscriptionServiceProvider.get()), activity);
            case 1:
                return new CarrierBilledStrategy(c.legalDocumentServiceProvider.get(), c.schedulerProviderProvider.get(),
                        c.familyAccountServiceProvider.get(), c.carrierBillingServiceProvider.get(), activity);
            default:
                // Construction accepts any id, so a bad one fails only at get; for example, id 2
                // throws AssertionError(2).
                throw new AssertionError(id);
        }
    }
}
