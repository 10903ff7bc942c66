/*
 * Injects the new-device-warning screen, which, unlike the other screens here, extends
 * HomeBaseOnboardingBaseCompleteActivity. Its inject() override sets only the four shared
 * dependencies through ActivityInjector, and the injected flag makes any repeat call return at
 * once.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.shared.service.SharedDataService;

/**
 * Because inject() here does not call super.inject(), any injection defined higher in the
 * HomeBaseOnboardingBaseCompleteActivity chain does not run through this method.
 */
public abstract class Hilt_HomeBaseNewDeviceWarningActivity extends HomeBaseOnboardingBaseCompleteActivity {
  public Hilt_HomeBaseNewDeviceWarningActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 2));
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // Set before the casts, so even if the first run throws a ClassCastException, later calls
    // still return early.
    injected = true;
    HomeBaseNewDeviceWarningComponent component = (HomeBaseNewDeviceWarningComponent) generatedComponent();
    HomeBaseNewDeviceWarningActivity activity = (HomeBaseNewDeviceWarningActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
  }

  /**
   * This flag is private to this class and separate from any flag in its superclasses.
   */
  private boolean injected = false;
}
