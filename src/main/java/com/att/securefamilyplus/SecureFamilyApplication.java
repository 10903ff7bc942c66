package com.att.securefamilyplus;

import android.app.Application;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ActivityComponentImpl;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.NavigatorRegistry;
import com.dallenia.safepath.family.core.navigation.bedtime.BedTimeNavigation;
import com.dallenia.safepath.family.core.navigation.internetusage.InternetNavigationHandler;
import com.dallenia.safepath.family.core.navigation.locationalerts.LocationAlertsNavigationHandler;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsNavigation;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimeNavigation;
import com.dallenia.safepath.family.core.navigation.permissions.PermissionNavigationHandler;
import com.dallenia.safepath.family.core.navigation.screentime.ScreenTimeNavigationHandler;
import com.dallenia.safepath.family.core.navigation.settings.PrivacyNavigationHandler;
import com.dallenia.safepath.family.core.navigation.settings.ProfileNavigationHandler;
import com.dallenia.safepath.family.core.navigation.settings.SettingsNavigationHandler;
import com.dallenia.safepath.family.core.navigation.settings.SubscriptionNavigationHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import dagger.hilt.internal.GeneratedComponentManager;
import jonathanfinerty.once.Once;

/**
 * The application: creates the application-wide component that the screens, receivers and
 * services read their dependencies from.
 */
public class SecureFamilyApplication extends Application implements GeneratedComponentManager<Object> {
    private ApplicationComponent applicationComponent;
    private ActivityComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.application = this;
        AppHolder.context = this;
        // onboarding: the tags that screens mark done once
        Once.initialise(this);
        applicationComponent = new ApplicationComponent(this);
        component = new ActivityComponentImpl(applicationComponent);
        initNavigation();
        // profile details: the once-only tooltips keep their marks here
        jonathanfinerty.once.Once.initialise(this);
    }

    /**
     * Fills the navigation registry as com.google.firebase.b.initNavigation does (that file is
     * not in the build yet): the built-in feature handlers that the tree holds, and the flavour's
     * own navigators, of which it has none; the flavour swaps screens by string resource instead.
     */
    private void initNavigation() {
        AppHolder.navigation = new NavigatorRegistry(new LinkedHashSet<NavigationHandler>(Arrays.asList(
                new InternetNavigationHandler(),
                new BedTimeNavigation(),
                new LocationAlertsNavigationHandler(),
                new NetworkLimitsNavigation(),
                new OffTimeNavigation(),
                new PermissionNavigationHandler(),
                new SettingsNavigationHandler(),
                new SubscriptionNavigationHandler(),
                new ProfileNavigationHandler(),
                new PrivacyNavigationHandler(),
                new ScreenTimeNavigationHandler())), Collections.emptySet());
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public Object generatedComponent() {
        return component;
    }
}
