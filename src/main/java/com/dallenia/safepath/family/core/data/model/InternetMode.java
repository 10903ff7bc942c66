package com.dallenia.safepath.family.core.data.model;

/** An internet mode: paused, or on (Normal); the family hub's cells read None as off. */
public enum InternetMode {
    None, Pause,
    // family hub: a profile's internet is on (its cells read None as off)
    Normal
}
