package com.dallenia.safepath.family.core.dispatcher;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.retrofit.SubscriptionApi;

import java.io.IOException;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Sends the price-plan upgrade info to the backend, which shows the upgrade popup. Runs on the
 * caller's thread (a background job); a failure is logged, not retried.
 */
public final class PricePlanUpgradeDispatcher {
    public final PricePlanUpgradeInfo info;
    // the kind of dispatch; 1: the upgrade popup
    public final int kind;

    public PricePlanUpgradeDispatcher(PricePlanUpgradeInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    public void dispatch() {
        SubscriptionApi api = (SubscriptionApi) RetrofitServiceFactory.create().createService(SubscriptionApi.class);
        try {
            Response<Void> response = api.requestUpgradePopup(info).execute();
            if (!response.isSuccessful()) {
                Timber.e("upgrade popup refused: %d", response.code());
            }
        } catch (IOException e) {
            Timber.e(e);
        }
    }
}
