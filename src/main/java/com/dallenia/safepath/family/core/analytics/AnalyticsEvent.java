/*
 * Collects an event's string parameters in insertion order. putParameter returns this for
 * chaining, and a repeated key replaces its value in place.
 */
package com.dallenia.safepath.family.core.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of one analytics event. */
public class AnalyticsEvent {
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public AnalyticsEvent putParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
