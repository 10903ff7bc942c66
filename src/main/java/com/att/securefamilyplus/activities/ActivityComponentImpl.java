/*
 * Activity-scoped Dagger component that extends ActivityComponent and also implements the
 * flavour's OverrideActivityComponent and fourteen home base component interfaces. A single
 * instance can therefore be cast to whichever of those interfaces a screen asks for. It keeps a
 * reference to the application component and a lazily created, cached retained lifecycle provider.
 */
package com.att.securefamilyplus.activities;

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectRouterComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectSuccessComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectWifiComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindRouterComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseIntroductionComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseNewDeviceWarningComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseOfflineComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseOnboardingBaseCompleteComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBasePairWiFiBackupComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBasePairWifiSuccessComponent;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiComponent;

public final class ActivityComponentImpl extends ActivityComponent implements
        // invite: the flavour's screens cast their component to this
        com.att.securefamilyplus.di.component.OverrideActivityComponent,
        // home base
        HomeBaseConnectRouterComponent,
        HomeBaseConnectSuccessComponent,
        HomeBaseConnectWifiComponent,
        HomeBaseDeviceListComponent,
        HomeBaseEnterWiFiPasswordComponent,
        HomeBaseFindComponent,
        HomeBaseFindRouterComponent,
        HomeBaseIntroductionComponent,
        HomeBaseNewDeviceWarningComponent,
        HomeBaseOfflineComponent,
        HomeBaseOnboardingBaseCompleteComponent,
        HomeBasePairWiFiBackupComponent,
        HomeBasePairWifiSuccessComponent,
        HomeBaseReconnectToWiFiComponent {
    /**
     * Refers to this same instance, so code reading the field gets the component itself.
     */
    public final ActivityComponentImpl component = this;
    public final dagger.internal.Provider lifecycleProvider;

    public ActivityComponentImpl(ApplicationComponent applicationComponent) {
        // The applicationComponent field is declared in ActivityComponent, not here.
        this.applicationComponent = applicationComponent;
        // DoubleCheck memoizes the provider: the first get() creates one RetainedLifecycleImpl
        // through HiltViewModelProvider, and every later get() returns that same object.
        // HiltViewModelProvider on its own would create a new one on each call.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new HiltViewModelProvider());
    }
}
