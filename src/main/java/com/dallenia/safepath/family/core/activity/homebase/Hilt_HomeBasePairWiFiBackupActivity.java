/*
 * Prepares the Wi-Fi backup pairing screen: after a context is available, inject() passes the four
 * shared dependencies to ActivityInjector and then sets an analytics tracker directly on the
 * activity. The injected flag prevents any second pass.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBasePairWiFiBackupActivity extends BaseSessionActivity {
  public Hilt_HomeBasePairWiFiBackupActivity() {
    // Only listener registration happens at construction; this class sets no dependency until the
    // listener triggers injection.
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 5));
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // Raised before any provider is read, so an exception during the first run is not followed by
    // a retry.
    injected = true;
    HomeBasePairWiFiBackupComponent component = (HomeBasePairWiFiBackupComponent) generatedComponent();
    HomeBasePairWiFiBackupActivity activity = (HomeBasePairWiFiBackupActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // Fetched with its own get() call, after the tracker has already been passed to
    // ActivityInjector.
    activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
  }

  private boolean injected = false;
}
