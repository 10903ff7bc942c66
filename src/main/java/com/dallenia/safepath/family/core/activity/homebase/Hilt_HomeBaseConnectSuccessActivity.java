/*
 * Injects the connect-success screen: once a context is available, inject() hands the session
 * manager, analytics tracker, rating engine and shared data service to ActivityInjector. It then
 * stores the rating engine and analytics tracker a second time in fields set directly on the
 * activity. The injected flag keeps this to a single pass.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.activity.collision.ActivityContextListener;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBaseConnectSuccessActivity extends BaseSessionActivity {
  public Hilt_HomeBaseConnectSuccessActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityContextListener(
          this, 25));
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // Set before any provider is read, so if a lookup throws, later calls still return early
    // instead of retrying.
    injected = true;
    HomeBaseConnectSuccessComponent component = (HomeBaseConnectSuccessComponent) generatedComponent();
    HomeBaseConnectSuccessActivity activity = (HomeBaseConnectSuccessActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // Each get() here is a separate provider call from the ones above; whether it yields the same
    // instance depends on how that provider is scoped.
    activity.apptentiveRatingEngine = (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get();
    activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
  }

  private boolean injected = false;
}
