package com.dallenia.safepath.family.core;

/** Layout resources the core code names. */
public final class LayoutIds {
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_presentation = R.layout.activity_presentation;
    public static final int item_navigation = R.layout.item_navigation;
    public static final int item_navigation_header = R.layout.item_navigation_header;
    public static final int item_slide = R.layout.item_slide;
    public static final int view_navigation = R.layout.view_navigation;

    private LayoutIds() {
    }
}
