package com.dallenia.safepath.family.core.data.service;

/**
 * The family's devices. Only its type is used so far (HomeBaseEnterWiFiPasswordViewModel's
 * constructor); the data layer gives it members.
 */
public interface DeviceService {
}
