package com.dallenia.safepath.family.core.data.service;

/** The client configuration as the ring and locate timeouts read it. */
public interface LocationTimeoutService extends ClientConfigurationService {
}
