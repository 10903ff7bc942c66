package com.att.securefamilyplus.activities;

import com.att.securefamilyplus.activities.onboarding.CreateOrJoinViewModel;
import com.att.securefamilyplus.activities.onboarding.InvalidCarrierErrorActivity;
import com.att.securefamilyplus.activities.onboarding.OverrideCreateOrJoinAccountActivity;
import com.att.securefamilyplus.activities.onboarding.ReplaceOwnProfileActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel;
import com.dallenia.safepath.family.core.data.remote.AvatarApi;
import com.att.securefamilyplus.di.component.OverrideActivityComponent;
import com.att.securefamilyplus.helpers.AuthenticationDialogUtils;
import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;
import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.activity.WebViewActivity;
import com.dallenia.safepath.family.core.util.WebViewUtils;
import com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;

/**
 * Component of one screen: fills the screens' injected fields from the application component.
 */
public abstract class ActivityComponent implements OverrideActivityComponent {
    public ApplicationComponent applicationComponent;

    public void inject(PresentationActivity activity) {
        activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    }

    // onboarding
    public void inject(CreateOrJoinAccountActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.clientConfigurationService = applicationComponent.clientConfigurationServiceProvider.get();
    }

    @Override
    public void inject(OverrideCreateOrJoinAccountActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.eventBus = applicationComponent.eventBusProvider.get();
        activity.viewModel = new CreateOrJoinViewModel(applicationComponent.carrierSignUpServiceProvider.get(),
                applicationComponent.schedulerProviderProvider.get(), applicationComponent.signUpApiProvider.get());
        activity.authenticationDialogUtils = new AuthenticationDialogUtils(activity);
        activity.apptentiveRatingEngine = applicationComponent.apptentiveRatingEngineProvider.get();
        activity.retrofitManager = applicationComponent.retrofitServiceFactoryProvider.get();
        activity.sharedPreferences = applicationComponent.sharedPreferencesProvider.get();
        activity.clientConfigurationService = applicationComponent.clientConfigurationServiceProvider.get();
    }

    @Override
    public void inject(InvalidCarrierErrorActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    @Override
    public void inject(BaseExpiredAccountActivity activity) {
        if (activity instanceof OverrideExpiredAccountActivity) {
            OverrideExpiredAccountActivity screen = (OverrideExpiredAccountActivity) activity;
            screen.sessionManager = applicationComponent.createSessionManager();
            screen.attAccountService = applicationComponent.attDataServiceProvider.get();
            screen.clientConfigurationService = applicationComponent.attClientConfigurationServiceProvider.get();
            screen.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        }
    }

    public void inject(LogoutJobIntentService service) {
        service.authService = applicationComponent.authServiceProvider.get();
        service.sessionManager = applicationComponent.createSessionManager();
    }

    public void inject(WebViewActivity activity) {
        activity.webViewUtils = new WebViewUtils();
    }

    @Override
    public void inject(BaseLegalDocumentsActivity activity) {
        activity.legalDocumentRepository = applicationComponent.legalDocumentRepositoryProvider.get();
        activity.legalDocumentService = applicationComponent.legalDocumentServiceProvider.get();
        activity.accountService = applicationComponent.accountServiceProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    @Override
    public void inject(ReplaceOwnProfileActivity activity) {
        activity.accountService = applicationComponent.accountServiceProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        activity.viewModelFactory = new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return (T) new ProfileViewModel(applicationComponent.profileServiceProvider.get(),
                        (AvatarApi) applicationComponent.retrofitServiceFactoryProvider.get().createService(AvatarApi.class));
            }
        };
        activity.requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
    }

    public void inject(com.dallenia.safepath.family.core.activity.permission.accessibilitysetup.AccessibilitySetupActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.accessibilityHelper = new com.dallenia.safepath.family.core.helpers.permissions.AccessibilityHelper();
        activity.clientConfigurationService = applicationComponent.clientConfigurationServiceProvider.get();
        activity.onboardingRouter = new com.dallenia.safepath.family.core.helpers.OnboardingRouter(
                applicationComponent.sharedPreferencesProvider.get(),
                com.dallenia.safepath.family.core.data.model.AppType.Companion.fromString(
                        applicationComponent.application.getString(com.dallenia.safepath.family.core.StringResources.app_type)));
    }

    public void inject(com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.activity.carousel.base.BaseCarouselActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.profileService = applicationComponent.profileServiceProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }
}
