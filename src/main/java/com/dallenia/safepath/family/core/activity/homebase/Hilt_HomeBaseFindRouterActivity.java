/*
 * Injects the find-router screen once a context exists, passing the session manager, analytics
 * tracker, rating engine and shared data service to ActivityInjector and setting nothing else. The
 * injected flag turns every later inject() call into an immediate return.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBaseFindRouterActivity extends BaseSessionActivity {
  public Hilt_HomeBaseFindRouterActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    // Registered from the constructor with this activity, so the listener exists before the
    // activity can receive a context.
    addOnContextAvailableListener(new ContextAvailableListener(this, 0));
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // Raised before the component is touched, so a later call does not retry a run that failed
    // partway through.
    injected = true;
    HomeBaseFindRouterComponent component = (HomeBaseFindRouterComponent) generatedComponent();
    HomeBaseFindRouterActivity activity = (HomeBaseFindRouterActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    // The session manager is obtained by calling createSessionManager() rather than from a
    // provider.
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
