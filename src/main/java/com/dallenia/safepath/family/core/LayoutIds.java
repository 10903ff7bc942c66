/*
 * Copies layout resource ids from R.layout into public constants; each int is what setContentView
 * or LayoutInflater.inflate takes to build views from that XML file.
 */
package com.dallenia.safepath.family.core;

/** Layout resources the core code names. */
public final class LayoutIds {
    /**
     * Each field name repeats its layout file's name, so renaming the XML file changes the
     * R.layout field and stops this class from compiling until the field here is renamed too.
     */
    public static final int activity_base_password_validation = R.layout.activity_base_password_validation;
    public static final int activity_carousel = R.layout.activity_carousel;
    public static final int activity_create_or_join_account = R.layout.activity_create_or_join_account;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_own_profile = R.layout.activity_own_profile;
    public static final int activity_presentation = R.layout.activity_presentation;
    public static final int activity_set_bed_time_summary = R.layout.activity_set_bed_time_summary;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int fragment_family_profile_explanation = R.layout.fragment_family_profile_explanation;
    public static final int fragment_replace_profile = R.layout.fragment_replace_profile;
    public static final int item_carousel_slide = R.layout.item_carousel_slide;
    public static final int item_navigation = R.layout.item_navigation;
    public static final int item_navigation_header = R.layout.item_navigation_header;
    public static final int item_slide = R.layout.item_slide;
    public static final int view_navigation = R.layout.view_navigation;

    private LayoutIds() {
    }
}
