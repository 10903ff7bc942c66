package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.shared.data.model.core.device.DeviceType;

/** The client configuration as the ring and locate timeouts read it. */
public interface LocationTimeoutService extends ClientConfigurationService {
    // switching: how long a kind of device's location counts as recent (the family tab's auto-locate)
    long getLocationTimeoutSeconds(DeviceType type);

    // family hub: how long a cell shows a collision alert
    default int getCollisionTimeoutSeconds() {
        return getConfiguration().general.collisionTimeout;
    }
}
