package com.dallenia.safepath.family.core;

/** View ids the core code names. */
public final class ViewIds {
    public static final int bottomLogoGuideline = R.id.bottomLogoGuideline;
    public static final int continue_button = R.id.continue_button;
    public static final int create_account = R.id.create_account;
    public static final int create_account_text = R.id.create_account_text;
    public static final int description_text_view = R.id.description_text_view;
    public static final int forgot_password_button = R.id.forgot_password_button;
    public static final int fragment_container = R.id.fragment_container;
    public static final int get_started_button = R.id.get_started_button;
    public static final int image_view = R.id.image_view;
    public static final int join_family = R.id.join_family;
    public static final int join_family_text = R.id.join_family_text;
    public static final int leftLogoGuideline = R.id.leftLogoGuideline;
    public static final int password_view = R.id.password_view;
    public static final int poweredBySafePath = R.id.poweredBySafePath;
    public static final int rightLogoGuideline = R.id.rightLogoGuideline;
    public static final int safepath_logo = R.id.safepath_logo;
    public static final int sign_in = R.id.sign_in;
    public static final int slide_pager = R.id.slide_pager;
    public static final int tab_dots = R.id.tab_dots;
    public static final int title_text_view = R.id.title_text_view;
    public static final int toolbar = R.id.toolbar;
    public static final int topLogoGuideline = R.id.topLogoGuideline;
    public static final int web_view = R.id.web_view;

    private ViewIds() {
    }
}
