package com.dallenia.safepath.family.core.data.model;

/** Whether a profile's internet is on (None: no restriction) or paused. */
public enum InternetMode {
    None, Pause
}
