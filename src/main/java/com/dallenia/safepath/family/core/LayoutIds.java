package com.dallenia.safepath.family.core;

/** Layout resources the core code names. */
public final class LayoutIds {
    public static final int activity_presentation = R.layout.activity_presentation;
    public static final int activity_set_bed_time_summary = R.layout.activity_set_bed_time_summary;
    public static final int item_slide = R.layout.item_slide;

    private LayoutIds() {
    }
}
