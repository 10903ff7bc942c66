/*
 * Copies view ids from R.id into public constants for the core screens' lookups; each field is the
 * int that findViewById or a view binding matches against the android:id in a layout.
 */
package com.dallenia.safepath.family.core;

/** View ids the core code names. */
public final class ViewIds {
    /**
     * Holds the same value as IdRes.avatar_image_view, since both copy R.id.avatar_image_view;
     * R.id names are shared across all layouts, so one id can match views in several layouts.
     */
    public static final int avatar_image_view = R.id.avatar_image_view;
    /**
     * The four logo guideline ids are camel case because their R.id names are; a field's
     * initialiser must name its R.id entry exactly or the class does not compile.
     */
    public static final int bottomLogoGuideline = R.id.bottomLogoGuideline;
    public static final int carousel_guideline = R.id.carousel_guideline;
    public static final int carousel_pager = R.id.carousel_pager;
    public static final int continue_button = R.id.continue_button;
    public static final int count_text_view = R.id.count_text_view;
    /**
     * create_account and join_family each have a separate _text id, so the two views are looked up
     * separately.
     */
    public static final int create_account = R.id.create_account;
    public static final int create_account_text = R.id.create_account_text;
    public static final int create_profile_button = R.id.create_profile_button;
    public static final int description = R.id.description;
    public static final int description_text_view = R.id.description_text_view;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int forgot_password_button = R.id.forgot_password_button;
    /**
     * fragment_container is an id like the others; a FragmentTransaction given it places the
     * fragment into whichever view carries that id in the current layout.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int get_started_button = R.id.get_started_button;
    public static final int help_link = R.id.help_link;
    public static final int image_view = R.id.image_view;
    public static final int join_family = R.id.join_family;
    public static final int join_family_text = R.id.join_family_text;
    public static final int leftLogoGuideline = R.id.leftLogoGuideline;
    public static final int main_content = R.id.main_content;
    public static final int menu_button = R.id.menu_button;
    public static final int name_edit_text = R.id.name_edit_text;
    public static final int navigation_view = R.id.navigation_view;
    public static final int navigation_view_container = R.id.navigation_view_container;
    public static final int password_view = R.id.password_view;
    public static final int poweredBySafePath = R.id.poweredBySafePath;
    public static final int rightLogoGuideline = R.id.rightLogoGuideline;
    public static final int safepath_logo = R.id.safepath_logo;
    public static final int scroll_view = R.id.scroll_view;
    public static final int second_option_button = R.id.second_option_button;
    public static final int sign_in = R.id.sign_in;
    public static final int skip_button = R.id.skip_button;
    public static final int slide_button = R.id.slide_button;
    public static final int slide_pager = R.id.slide_pager;
    public static final int summary_note = R.id.summary_note;
    public static final int tab_dots = R.id.tab_dots;
    public static final int title = R.id.title;
    public static final int title_text_view = R.id.title_text_view;
    public static final int toolbar = R.id.toolbar;
    public static final int topLogoGuideline = R.id.topLogoGuideline;
    public static final int view_phone_number_phone_number_edit_text = R.id.view_phone_number_phone_number_edit_text;
    public static final int web_view = R.id.web_view;
    /**
     * The weekend ids and the weeknight ids below are two parallel sets of ten: each weekend id
     * has a weeknight counterpart with the same suffix.
     */
    public static final int weekend_awake_hour_text_view = R.id.weekend_awake_hour_text_view;
    public static final int weekend_awake_text_view = R.id.weekend_awake_text_view;
    public static final int weekend_bedtime_hour_text_view = R.id.weekend_bedtime_hour_text_view;
    public static final int weekend_bedtime_text_view = R.id.weekend_bedtime_text_view;
    public static final int weekend_bottom_divider = R.id.weekend_bottom_divider;
    public static final int weekend_container = R.id.weekend_container;
    public static final int weekend_days = R.id.weekend_days;
    public static final int weekend_group_layer = R.id.weekend_group_layer;
    public static final int weekend_line = R.id.weekend_line;
    public static final int weekend_switch = R.id.weekend_switch;
    public static final int weeknight_awake_hour_text_view = R.id.weeknight_awake_hour_text_view;
    public static final int weeknight_awake_text_view = R.id.weeknight_awake_text_view;
    public static final int weeknight_bedtime_hour_text_view = R.id.weeknight_bedtime_hour_text_view;
    public static final int weeknight_bedtime_text_view = R.id.weeknight_bedtime_text_view;
    public static final int weeknight_bottom_divider = R.id.weeknight_bottom_divider;
    public static final int weeknight_container = R.id.weeknight_container;
    public static final int weeknight_days = R.id.weeknight_days;
    public static final int weeknight_group_layer = R.id.weeknight_group_layer;
    public static final int weeknight_line = R.id.weeknight_line;
    public static final int weeknight_switch = R.id.weeknight_switch;

    /**
     * The private constructor keeps the class a holder of constants; no instance is made.
     */
    private ViewIds() {
    }
}
