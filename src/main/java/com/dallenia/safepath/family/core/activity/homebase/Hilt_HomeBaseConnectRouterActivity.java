/*
 * Supplies the connect-router screen's dependencies: the constructor registers a context-available
 * listener, and inject() takes the application component behind generatedComponent() and passes
 * four shared services to ActivityInjector. A flag limits that work to one run per instance.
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

public abstract class Hilt_HomeBaseConnectRouterActivity extends BaseSessionActivity {
  public Hilt_HomeBaseConnectRouterActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityContextListener(
          this, 24));
  }

  @Override
  public void inject() {
    // Calls after the first return here, so repeated triggers never refetch or reassign
    // dependencies.
    if (injected) {
      return;
    }
    injected = true;
    // Both casts must hold: the component must also be an ActivityComponent and this must be a
    // HomeBaseConnectRouterActivity. Otherwise a ClassCastException ends injection with the flag
    // already set.
    HomeBaseConnectRouterComponent component = (HomeBaseConnectRouterComponent) generatedComponent();
    HomeBaseConnectRouterActivity activity = (HomeBaseConnectRouterActivity) this;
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
   * Initialized before the constructor body runs, so it is false when the listener is registered.
   */
  private boolean injected = false;
}
