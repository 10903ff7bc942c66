package com.dallenia.safepath.family.core.analytics;

import java.util.LinkedHashMap;

/** The parameters of one analytics event, by name. */
public class AnalyticsEvent extends LinkedHashMap<String, String> {
    public AnalyticsEvent addParam(String key, String value) {
        put(key, value);
        return this;
    }
}
