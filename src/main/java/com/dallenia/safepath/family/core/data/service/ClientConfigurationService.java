package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration;

/**
 * The client configuration the server sends (the home-base introduction's injected field; push
 * notifications read its page and ring settings).
 */
public interface ClientConfigurationService {
    ClientConfiguration getConfiguration();
}
