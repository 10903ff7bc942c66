/*
 * Asks the whitelist API for a child's whitelist, passing the version already held. It writes the
 * hosts and version through the helper only when the reply carries a different version, and the
 * Boolean says whether it wrote them.
 */
package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.remote.WhitelistApi;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper;

import io.reactivex.rxjava3.core.Single;

/** Keeps the whitelist that the local VPN filters with, and its version, in the helper's store. */
public class DefaultParentalControlsService implements ParentalControlsService {
    private final WhitelistApi api;
    private final ParentalControlHelper helper;

    public DefaultParentalControlsService(WhitelistApi api, ParentalControlHelper helper) {
        this.api = api;
        this.helper = helper;
    }

    @Override
    public Single<Boolean> downloadWhitelist(String childId, String version) {
        return api.getWhitelist(childId, version).map(whitelist -> {
            String received = whitelist.get("version").getAsString();
            // An equal version means nothing changed, so it returns false and writes nothing. A
            // reply without a version member makes getAsString fail, which fails the Single.
            if (received.equals(version)) {
                return false;
            }
            // The hosts member is stored as its JSON text, and the version is written after it.
            helper.writeString("whitelist", whitelist.get("hosts").toString());
            helper.writeString("whitelist.ver", received);
            return true;
        });
    }
}
