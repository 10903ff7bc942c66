package com.att.securefamilyplus.activities;

import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;

/**
 * Component of one screen: fills the screens' injected fields from the application component.
 */
public abstract class ActivityComponent {
    public ApplicationComponent applicationComponent;

    public void inject(PresentationActivity activity) {
        activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    }

    // parental controls: the three bedtime screens share the application's bedtime view model
    public void inject(com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeActivity activity) {
        activity.viewModel = applicationComponent.setBedTimeSummaryViewModelProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.apptentiveEngine = applicationComponent.apptentiveRatingEngineProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeDetailsActivity activity) {
        activity.viewModel = applicationComponent.setBedTimeSummaryViewModelProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity activity) {
        activity.viewModel = applicationComponent.setBedTimeSummaryViewModelProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.gson = applicationComponent.gsonProvider.get();
    }

    // safe zones
    public void inject(com.dallenia.safepath.family.core.activity.safezone.SafeZonesFamilyMembersActivity activity) {
        activity.requestManager = com.bumptech.glide.Glide.with(applicationComponent.application);
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
    }
}
