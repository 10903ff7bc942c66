package com.dallenia.safepath.family.core.helpers;

/** Helpers about devices; DeviceRepository is given one. */
public class DeviceHelper {
}
