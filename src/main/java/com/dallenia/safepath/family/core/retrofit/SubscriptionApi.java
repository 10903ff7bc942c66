/*
 * Declares one Retrofit POST that sends the current price plan as the body of an upgrade popup
 * request and expects no response body.
 */
package com.dallenia.safepath.family.core.retrofit;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubscriptionApi {

    @POST("api/subscription/upgradePopup")
    Call<Void> requestUpgradePopup(@Body PricePlanUpgradeInfo currentPricePlan);
}
