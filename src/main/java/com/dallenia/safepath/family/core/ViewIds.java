package com.dallenia.safepath.family.core;

/** View ids the core code names. */
public final class ViewIds {
    public static final int avatar_image_view = R.id.avatar_image_view;
    public static final int bottomLogoGuideline = R.id.bottomLogoGuideline;
    public static final int count_text_view = R.id.count_text_view;
    public static final int description_text_view = R.id.description_text_view;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int get_started_button = R.id.get_started_button;
    public static final int image_view = R.id.image_view;
    public static final int leftLogoGuideline = R.id.leftLogoGuideline;
    public static final int main_content = R.id.main_content;
    public static final int menu_button = R.id.menu_button;
    public static final int navigation_view = R.id.navigation_view;
    public static final int navigation_view_container = R.id.navigation_view_container;
    public static final int poweredBySafePath = R.id.poweredBySafePath;
    public static final int rightLogoGuideline = R.id.rightLogoGuideline;
    public static final int safepath_logo = R.id.safepath_logo;
    public static final int slide_pager = R.id.slide_pager;
    public static final int tab_dots = R.id.tab_dots;
    public static final int title_text_view = R.id.title_text_view;
    public static final int topLogoGuideline = R.id.topLogoGuideline;

    private ViewIds() {
    }
}
