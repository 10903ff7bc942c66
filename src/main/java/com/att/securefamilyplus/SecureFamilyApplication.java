package com.att.securefamilyplus;

import android.app.Application;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ActivityComponentImpl;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.AppHolder;

import java.util.Collections;

import dagger.hilt.internal.GeneratedComponentManager;
import jonathanfinerty.once.Once;

/**
 * The application: creates the application-wide component that the screens, receivers and
 * services read their dependencies from.
 */
public class SecureFamilyApplication extends Application implements GeneratedComponentManager<Object>,
        androidx.work.Configuration.Provider {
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
        // the built-in feature navigators, and the flavour's own ones, of which it has none (the
        // flavour swaps screens by string resource instead)
        com.google.firebase.b.initNavigation(Collections.emptySet());
        AppHolder.navigation = com.google.firebase.b.navigation;
        // device: the network callbacks that report this device and start the local VPN on a new network
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        connectivity.registerDefaultNetworkCallback(new com.dallenia.safepath.family.core.broadcast.VirtualDeviceNetworkCallback(this));
        connectivity.registerDefaultNetworkCallback(new com.dallenia.safepath.family.core.broadcast.LocalVpnNetworkCallback(this));
        // login SDK: the app's client at the auth platform, several saved users, ID/password
        // sign-in (no SIM methods configured)
        com.att.astb.lib.login.AuthnContext.getAuthnContext(this).initialize(new com.att.astb.lib.util.ConsumerSdkConfig(
                getString(R.string.login_sdk_client_id), com.att.halox.common.beans.XEnv.PROD,
                com.att.astb.lib.constants.SDKLIB_LANGUAGE.EN, null,
                com.att.astb.lib.constants.HaloCSDKInvokerID.MULTIPLE_ID_CLIENT), () -> { });
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public Object generatedComponent() {
        return component;
    }

    // device: WorkManager starts on first use with the default configuration
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
