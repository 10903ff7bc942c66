/*
 * Network callback that starts the local VPN service when a network appears or its capabilities
 * change. It does so only for a logged-in session with parental control active and the VPN
 * required. onAvailable and onCapabilitiesChanged both route to handleNetworkChange, and the other
 * callbacks only log. Dependencies are not held as fields; each check reads them again through
 * j1() cast to ActivityComponent.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlStateHelper;
import com.dallenia.safepath.family.core.services.LocalVpnService;

import timber.log.Timber;

public final class LocalVpnNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;

    public LocalVpnNetworkCallback(Context context) {
        super();
        this.context = context;
    }

    /**
     * The conditions are checked in order, and the later ones are skipped once one fails, so a
     * logged-out session never queries the parental-control helper. Nothing here suppresses
     * repeats: every qualifying callback calls LocalVpnService.start again.
     */
    public final void handleNetworkChange() {
        Timber.Forest.d("handleNetworkChange", new Object[0]);

        if (((ActivityComponent) com.bumptech.glide.d.j1()).sessionManager().isLoggedIn()) {
            // The helper is fetched from its provider separately for each of the two checks.
            if (((ParentalControlStateHelper) ((ActivityComponent) com.bumptech.glide.d.j1()).parentalControlStateHelperProvider.get()).isParentalControlActive()) {
                if (((ParentalControlStateHelper) ((ActivityComponent) com.bumptech.glide.d.j1()).parentalControlStateHelperProvider.get()).isVpnRequired()) {
                    LocalVpnService.start(this.context);
                }
            }
        }
    }

    @Override
    public final void onAvailable(Network network) {
        Timber.Forest.i("onAvailable network: %s", new Object[]{network});
        this.handleNetworkChange();
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        Timber.Forest.i("onBlockedStatusChanged network: %s blocked: %s", new Object[]{network, blocked});
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Timber.Forest.i("onCapabilitiesChanged network: %s networkCapabilities: %s", new Object[]{network, networkCapabilities});
        this.handleNetworkChange();
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        Timber.Forest.i("onLinkPropertiesChanged network: %s linkProperties: %s", new Object[]{network, linkProperties});
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        Timber.Forest.i("onLosing network: %s, maxMsToLive: %s", new Object[]{network, maxMsToLive});
    }

    @Override
    public final void onLost(Network network) {
        Timber.Forest.i("onLost network: %s", new Object[]{network});
    }

    @Override
    public final void onUnavailable() {
        Timber.Forest.i("onUnavailable", new Object[0]);
    }
}
