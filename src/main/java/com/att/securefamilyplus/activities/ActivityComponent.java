package com.att.securefamilyplus.activities;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.att.securefamilyplus.activities.subscription.SubscriptionActivity;
import com.att.securefamilyplus.activities.subscription.SubscriptionViewModel;
import com.att.securefamilyplus.activities.subscription.strategy.SubscriptionStrategyFactory;
import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;

/**
 * Component of one screen: fills the screens' injected fields from the application component.
 */
public abstract class ActivityComponent {
    public ApplicationComponent applicationComponent;

    public void inject(PresentationActivity activity) {
        activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    }

    // subscription
    public void inject(SubscriptionActivity activity) {
        ApplicationComponent c = applicationComponent;
        activity.viewModel = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SubscriptionViewModel(c.familyAccountServiceProvider.get(), c.schedulerProviderProvider.get(),
                        c.legalDocumentServiceProvider.get(), c.subscriptionAccountServiceProvider.get());
            }
        }).get(SubscriptionViewModel.class);
        activity.strategyFactory = new SubscriptionStrategyFactory(new StrategyProvider(c, activity, 0),
                new StrategyProvider(c, activity, 1));
    }
}
