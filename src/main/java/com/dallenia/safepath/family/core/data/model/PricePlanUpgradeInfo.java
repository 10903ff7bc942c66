package com.dallenia.safepath.family.core.data.model;

/** Body of the upgrade-popup request: the current price plan and the feature asked for. */
public class PricePlanUpgradeInfo {
    private final String baseUrl;
    private final String feature;

    public PricePlanUpgradeInfo(String baseUrl, String feature) {
        this.baseUrl = baseUrl;
        this.feature = feature;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getFeature() {
        return feature;
    }
}
