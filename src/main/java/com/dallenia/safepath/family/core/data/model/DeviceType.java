package com.dallenia.safepath.family.core.data.model;

/** Kinds of devices that need their own handling. */
public enum DeviceType {
    FeaturePhone
}
