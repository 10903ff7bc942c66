/*
 * Wires the Wi-Fi pairing success screen once a context exists: the session manager, analytics
 * tracker, rating engine and shared data service go through ActivityInjector. The analytics
 * tracker is then stored again in a field set directly on the activity. A flag limits this to the
 * first inject() call.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBasePairWifiSuccessActivity extends BaseSessionActivity {
  public Hilt_HomeBasePairWifiSuccessActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 6));
  }

  @Override
  public void inject() {
    // Repeat calls return before touching any provider.
    if (injected) {
      return;
    }
    injected = true;
    HomeBasePairWifiSuccessComponent component = (HomeBasePairWifiSuccessComponent) generatedComponent();
    // Throws ClassCastException unless the object is a HomeBasePairWifiSuccessActivity.
    HomeBasePairWifiSuccessActivity activity = (HomeBasePairWifiSuccessActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // A separate analytics provider call from the one above, made after the four shared
    // injections.
    activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
  }

  private boolean injected = false;
}
