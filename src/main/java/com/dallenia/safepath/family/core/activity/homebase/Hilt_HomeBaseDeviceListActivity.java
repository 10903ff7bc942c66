/*
 * Supplies the device-list screen with its dependencies: after the four shared ones go through
 * ActivityInjector, a scheduler provider and an event bus are assigned directly on the activity.
 * The constructor only registers the listener that triggers this, and the injected flag stops a
 * second run.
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

public abstract class Hilt_HomeBaseDeviceListActivity extends BaseSessionActivity {
  public Hilt_HomeBaseDeviceListActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ActivityContextListener(
          this, 27));
  }

  @Override
  public void inject() {
    // A repeat call leaves every field as the first run set it.
    if (injected) {
      return;
    }
    injected = true;
    HomeBaseDeviceListComponent component = (HomeBaseDeviceListComponent) generatedComponent();
    // Casting this fails for any subclass other than HomeBaseDeviceListActivity, so this base is
    // only usable under that one type.
    HomeBaseDeviceListActivity activity = (HomeBaseDeviceListActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // These two assignments come last, after the shared injections, and bypass ActivityInjector by
    // writing the activity's fields directly.
    activity.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
    activity.eventBus = (EventBus) applicationComponent.eventBusProvider.get();
  }

  private boolean injected = false;
}
