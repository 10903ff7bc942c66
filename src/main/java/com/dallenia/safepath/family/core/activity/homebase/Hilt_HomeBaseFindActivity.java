/*
 * Sets up the find screen's dependencies when a context becomes available: the four shared
 * services go through ActivityInjector, then a scheduler provider, an analytics tracker and an
 * event bus are written to fields on the activity. The analytics provider is therefore read twice
 * per injection, and the injected flag allows only one injection per instance.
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

import org.greenrobot.eventbus.EventBus;

public abstract class Hilt_HomeBaseFindActivity extends BaseSessionActivity {
  public Hilt_HomeBaseFindActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityContextListener(
          this, 29));
  }

  @Override
  public void inject() {
    // Guards against double injection; the flag stays set for the life of this object.
    if (injected) {
      return;
    }
    injected = true;
    // generatedComponent() must return an object implementing both HomeBaseFindComponent and
    // ActivityComponent, or the casts here and below throw.
    HomeBaseFindComponent component = (HomeBaseFindComponent) generatedComponent();
    HomeBaseFindActivity activity = (HomeBaseFindActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    activity.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
    // A second get() on the analytics provider, separate from the one passed to ActivityInjector.
    activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    activity.eventBus = (EventBus) applicationComponent.eventBusProvider.get();
  }

  private boolean injected = false;
}
