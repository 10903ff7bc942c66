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

    // main screen: the drawer (the flavour's container) and the main view model
    public void inject(com.dallenia.safepath.family.core.activity.main.MainActivity activity) {
        ApplicationComponent c = applicationComponent;
        com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager vpnManager =
                new com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager();
        com.dallenia.safepath.family.core.data.service.PricePlanService pricePlanService =
                new com.dallenia.safepath.family.core.data.service.DefaultPricePlanService(
                        (com.dallenia.safepath.family.core.data.service.DefaultPricePlanService.Api) c.retrofitServiceFactoryProvider.get()
                                .createService(com.dallenia.safepath.family.core.data.service.DefaultPricePlanService.Api.class));
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new com.dallenia.safepath.family.core.activity.main.MainViewModel(pricePlanService,
                        c.profileServiceProvider.get(), c.profileRepositoryProvider.get(),
                        (com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource) c.retrofitServiceFactoryProvider.get()
                                .createService(com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource.class), vpnManager);
            }
        };
        activity.schedulerProvider = c.schedulerProviderProvider.get();
        activity.navigationViewContainer = new com.att.securefamilyplus.main.OverrideNavigationViewContainer(activity,
                com.bumptech.glide.Glide.with(activity), c.profileServiceProvider.get(), c.analyticsProvider.get(),
                c.apptentiveRatingEngineProvider.get(), new com.dallenia.safepath.family.core.managers.BatteryPermissionManager(),
                activity.viewModelFactory, c.schedulerProviderProvider.get(), vpnManager,
                new com.att.securefamilyplus.data.service.DefaultSessionService(c.profileServiceProvider.get()));
    }
}
