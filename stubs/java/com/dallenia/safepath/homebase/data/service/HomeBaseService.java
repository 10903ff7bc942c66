package com.dallenia.safepath.homebase.data.service;

import com.dallenia.safepath.family.shared.events.DataChangedEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the home base module and the hub it talks to: a Wi-Fi hub on the family's network,
 * kept in memory. The networks in its range and its coming online are set by the caller; its
 * check-in reaches the app as the server's HOME_BASE_ONLINE change on the event bus.
 */
public class HomeBaseService {
    /** The hub's answer when the passphrase does not open the network. */
    public static class WrongPasswordException extends Exception {
    }

    private final EventBus eventBus;
    private final Map<String, String> networksInRange = new HashMap<>();
    private volatile String joinedSsid;

    public HomeBaseService(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** A Wi-Fi network the hub can see, with its passphrase. */
    public void addNetworkInRange(String ssid, String passphrase) {
        networksInRange.put(ssid, passphrase);
    }

    /** The hub is powered and online: it checks in, and the server reports it. */
    public void comeOnline() {
        eventBus.post(new DataChangedEvent("HOME_BASE_ONLINE"));
    }

    public Completable joinWifi(String ssid, String passphrase) {
        return Completable.fromAction(() -> {
            if (!networksInRange.containsKey(ssid)) {
                throw new IllegalStateException("network not in range: " + ssid);
            }
            if (!networksInRange.get(ssid).equals(passphrase)) {
                throw new WrongPasswordException();
            }
            joinedSsid = ssid;
        });
    }

    public String getJoinedSsid() {
        return joinedSsid;
    }
}
