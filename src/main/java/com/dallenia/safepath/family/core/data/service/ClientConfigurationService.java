package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration;

/**
 * The client configuration the server sends. The home-base introduction injects it; the data
 * layer gives it more members.
 */
public interface ClientConfigurationService {
    // settings (password re-check): the configuration read from the server carries no minimum, so
    // the sign-up rule's minimum stands
    default int getMinPasswordLength() {
        return 8;
    }

    ClientConfiguration getConfiguration();
    // onboarding: the configuration read from the server carries no such switch, and the default
    // lets parents create an account
    default boolean isCreateAccountEnabled() {
        return true;
    }

    // onboarding: bedtime and off-time blocking are on unless the configuration turns them off
    default boolean isEnabled(com.dallenia.safepath.family.core.data.model.MonitoringPeriodType type) {
        return true;
    }
}
