/*
 * Injects the onboarding-complete base screen when a context becomes available, passing the four
 * shared session-activity dependencies to ActivityInjector and setting no other fields. The
 * injected flag ensures the work runs only on the first inject() call.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.shared.service.SharedDataService;

/**
 * Being abstract, this class is instantiated only through a subclass, and inject() then requires
 * that subclass to be a HomeBaseOnboardingBaseCompleteActivity.
 */
public abstract class Hilt_HomeBaseOnboardingBaseCompleteActivity extends BaseSessionActivity {
  public Hilt_HomeBaseOnboardingBaseCompleteActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 4));
  }

  @Override
  public void inject() {
    if (injected) {
      // Later calls end here without reading the component again.
      return;
    }
    injected = true;
    HomeBaseOnboardingBaseCompleteComponent component = (HomeBaseOnboardingBaseCompleteComponent) generatedComponent();
    HomeBaseOnboardingBaseCompleteActivity activity = (HomeBaseOnboardingBaseCompleteActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    // The session manager comes from a method call; the other three come from providers via get().
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
  }

  private boolean injected = false;
}
