package com.att.securefamilyplus.activities;

import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer;
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.util.CarrierDeviceUtils;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Component of one screen: fills the screens' injected fields from the application component.
 */
public abstract class ActivityComponent {
    public ApplicationComponent applicationComponent;

    public void inject(PresentationActivity activity) {
        activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    }

    // profile details: the cards of ProfileDetailsActivity
    public void inject(SliderCardsViewContainer container) {
        container.sliderCardHistoryAdapter = new SliderCardHistoryAdapter();
        container.gson = (Gson) applicationComponent.gsonProvider.get();
        container.eventBus = (EventBus) applicationComponent.eventBusProvider.get();
        container.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
        container.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
        container.apptentiveTracker = (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get();
        container.carrierDeviceUtils = new CarrierDeviceUtils();
    }
}
