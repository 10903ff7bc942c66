package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration;

/**
 * The client configuration the server sends. The home-base introduction injects it; the data
 * layer gives it more members.
 */
public interface ClientConfigurationService {
    // settings (password re-check): no configuration is read from the server yet, so the
    // sign-up rule's minimum stands
    default int getMinPasswordLength() {
        return 8;
    }

    ClientConfiguration getConfiguration();
}
