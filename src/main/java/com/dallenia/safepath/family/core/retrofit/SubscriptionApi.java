package com.dallenia.safepath.family.core.retrofit;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;

import retrofit2.http.o;
import retrofit2.i;

public interface SubscriptionApi {

    /**
     * Sends the current price plan as the request body. The response carries no content.
     */
    @o("api/subscription/upgradePopup")
    i<Void> requestUpgradePopup(@retrofit2.http.a PricePlanUpgradeInfo currentPricePlan);
}
