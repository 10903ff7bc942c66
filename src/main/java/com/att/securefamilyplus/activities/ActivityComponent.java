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

    // invite + settings
    public void inject(com.dallenia.safepath.family.core.activity.settings.BasePasswordValidationActivity activity) {
        activity.authService = applicationComponent.authServiceProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.sessionManager = applicationComponent.createSessionManager();
        activity.viewModelFactory = new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return (T) new com.dallenia.safepath.family.core.activity.settings.PasswordValidationViewModel(
                        applicationComponent.clientConfigurationServiceProvider.get(), applicationComponent.accountServiceProvider.get(),
                        applicationComponent.authServiceProvider.get(), applicationComponent.accountDataRepositoryProvider.get(),
                        applicationComponent.schedulerProviderProvider.get());
            }
        };
    }

    public void inject(com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity activity) {
        activity.api = (com.dallenia.safepath.family.core.data.remote.PersonalInformationApi) applicationComponent.retrofitServiceFactoryProvider.get()
                .createService(com.dallenia.safepath.family.core.data.remote.PersonalInformationApi.class);
        activity.schedulers = applicationComponent.schedulerProviderProvider.get();
    }

    public void inject(OverrideAboutActivity activity) {
        activity.legalDocumentRepository = applicationComponent.legalDocumentRepositoryProvider.get();
        activity.schedulers = applicationComponent.schedulerProviderProvider.get();
    }
}
