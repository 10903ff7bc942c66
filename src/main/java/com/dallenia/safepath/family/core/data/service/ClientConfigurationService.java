package com.dallenia.safepath.family.core.data.service;

/**
 * The client configuration the server sends. Only its type is used so far (the home-base
 * introduction's injected field); the data layer gives it members.
 */
public interface ClientConfigurationService {
    // onboarding: no client configuration is fetched yet, and the default configuration lets
    // parents create an account
    default boolean isCreateAccountEnabled() {
        return true;
    }

    // onboarding: bedtime and off-time blocking are on unless the configuration turns them off
    default boolean isEnabled(com.dallenia.safepath.family.core.data.model.MonitoringPeriodType type) {
        return true;
    }
}
