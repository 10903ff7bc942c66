/*
 * Builds a PricePlanUpgradeInfo from the app's base URL and the feature named in the intent, then
 * hands it to a PricePlanUpgradeDispatcher. Unlike the other services here, it injects nothing.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;
import com.dallenia.safepath.family.core.dispatcher.PricePlanUpgradeDispatcher;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseSessionJobIntentService;
import com.dallenia.safepath.family.core.util.UrlUtils;

public class PricePlanUpgradeJobInfoIntentService extends BaseSessionJobIntentService {
    public static final int jobId = 0;

    @Override
    public final void handleIntent(@NonNull Intent intent) {
        // Only the presence of the key is checked, so an extra stored as null still reaches
        // PricePlanUpgradeInfo as a null feature.
        if (intent.hasExtra("EXTRA_PRICE_PLAN_UPGRADE_FEATURE")) {
            String feature = intent.getStringExtra("EXTRA_PRICE_PLAN_UPGRADE_FEATURE");
            String baseUrl = UrlUtils.getBaseUrl(this);
            PricePlanUpgradeInfo pricePlanUpgradeInfo = new PricePlanUpgradeInfo(baseUrl, feature);
            new PricePlanUpgradeDispatcher(pricePlanUpgradeInfo, 1).dispatch();
        }
    }
}
