package com.dallenia.safepath.family.core.data.model;

/** Whose events a query reads: one device's, one profile's or the whole account's. */
public enum FamilyEventSource {
    DEVICE, PROFILE, ACCOUNT
}
