package com.dallenia.safepath.family.shared.data.model;

/** Whether a profile's internet is on (None: no restriction) or paused. */
public enum InternetMode {
    None, Pause
}
