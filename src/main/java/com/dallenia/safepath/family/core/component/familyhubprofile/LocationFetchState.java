package com.dallenia.safepath.family.core.component.familyhubprofile;

/** Whether a cell's device is being located (UPDATING shows "requesting location") or has answered. */
public enum LocationFetchState {
    UPDATED, UPDATING
}
