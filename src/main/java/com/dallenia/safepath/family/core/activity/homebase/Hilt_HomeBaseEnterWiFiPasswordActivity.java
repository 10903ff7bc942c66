/*
 * Injects the Wi-Fi-password entry screen: a listener registered in the constructor triggers
 * inject(), which fills the four shared session-activity dependencies through ActivityInjector and
 * then sets a scheduler provider on the activity. Because the injected flag is raised first, the
 * whole sequence runs at most once.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.activity.collision.ActivityContextListener;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBaseEnterWiFiPasswordActivity extends BaseSessionActivity {
  public Hilt_HomeBaseEnterWiFiPasswordActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityContextListener(
          this, 28));
  }

  @Override
  public void inject() {
    // Any call after the first returns here, including one made while the first is still running.
    if (injected) {
      return;
    }
    injected = true;
    HomeBaseEnterWiFiPasswordComponent component = (HomeBaseEnterWiFiPasswordComponent) generatedComponent();
    HomeBaseEnterWiFiPasswordActivity activity = (HomeBaseEnterWiFiPasswordActivity) this;
    // applicationComponent is the source of every provider and of the session-manager method used
    // below.
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // The only screen-specific dependency; it is assigned last, after ActivityInjector has filled
    // the shared ones.
    activity.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
  }

  private boolean injected = false;
}
