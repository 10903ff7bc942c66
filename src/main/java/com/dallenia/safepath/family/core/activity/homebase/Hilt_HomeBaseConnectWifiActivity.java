/*
 * Prepares the connect-Wi-Fi screen by injecting, once a context exists, the four dependencies
 * that these session activities receive through ActivityInjector. No screen-specific fields are
 * set, and the injected flag makes later inject() calls no-ops.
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

public abstract class Hilt_HomeBaseConnectWifiActivity extends BaseSessionActivity {
  public Hilt_HomeBaseConnectWifiActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    // The listener is attached in the constructor, ahead of any context, so injection is ready to
    // run as soon as one arrives.
    addOnContextAvailableListener(new ActivityContextListener(
          this, 26));
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    // The second cast, to ActivityComponent, is what exposes applicationComponent, the holder of
    // every provider used below.
    HomeBaseConnectWifiComponent component = (HomeBaseConnectWifiComponent) generatedComponent();
    HomeBaseConnectWifiActivity activity = (HomeBaseConnectWifiActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    // Unlike the other three dependencies, the session manager comes from a method on the
    // application component, not from a provider.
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
