package com.dallenia.safepath.family.core;

/** Colour resources the core code names. */
public final class ColorIds {
    public static final int event_alert = R.color.event_alert;

    private ColorIds() {
    }
}
