/*
 * Provides the introduction screen's dependencies: after the four shared session-activity services
 * are passed to ActivityInjector, a client configuration service and an analytics tracker are set
 * directly on the activity. A listener registered at construction starts this, and the injected
 * flag keeps it to one run.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBaseIntroductionActivity extends BaseSessionActivity {
  public Hilt_HomeBaseIntroductionActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 1));
  }

  @Override
  public void inject() {
    // Returning early on later calls keeps the fields assigned by the first run from being
    // replaced.
    if (injected) {
      return;
    }
    injected = true;
    HomeBaseIntroductionComponent component = (HomeBaseIntroductionComponent) generatedComponent();
    // This cast succeeds only when the running object is a HomeBaseIntroductionActivity.
    HomeBaseIntroductionActivity activity = (HomeBaseIntroductionActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // Screen-specific fields are filled after the shared ones, and analytics is fetched again
    // below with its own provider call.
    activity.clientConfigurationService = (ClientConfigurationService) applicationComponent.clientConfigurationServiceProvider.get();
    activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
  }

  private boolean injected = false;
}
