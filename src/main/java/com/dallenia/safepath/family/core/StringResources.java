package com.dallenia.safepath.family.core;

/** String resources the core code names: screen class names and texts. */
public final class StringResources {
    public static final int app_name = R.string.app_name;
    public static final int bed_time_faq_num_list_2_intro = R.string.bed_time_faq_num_list_2_intro;
    public static final int bed_time_faq_num_list_3_intro = R.string.bed_time_faq_num_list_3_intro;
    public static final int bed_time_faq_num_list_4_intro = R.string.bed_time_faq_num_list_4_intro;
    public static final int bed_time_faq_text_1a = R.string.bed_time_faq_text_1a;
    public static final int bed_time_faq_text_1b = R.string.bed_time_faq_text_1b;
    public static final int bed_time_faq_title = R.string.bed_time_faq_title;
    public static final int bed_time_faq_title_1 = R.string.bed_time_faq_title_1;
    public static final int bed_time_faq_title_2 = R.string.bed_time_faq_title_2;
    public static final int bed_time_faq_title_3 = R.string.bed_time_faq_title_3;
    public static final int CreateOrJoinAccountActivity = R.string.CreateOrJoinAccountActivity;
    public static final int dialog_title = R.string.dialog_title;
    public static final int HomeBaseIntroductionActivity = R.string.HomeBaseIntroductionActivity;
    public static final int error_no_connection = R.string.error_no_connection;
    public static final int error_server = R.string.error_server;
    public static final int error_unknown = R.string.error_unknown;
    public static final int InviteSmartphoneActivity = R.string.InviteSmartphoneActivity;
    public static final int MainActivity = R.string.MainActivity;
    public static final int navigation_view_set_up_home_base = R.string.navigation_view_set_up_home_base;
    public static final int no = R.string.no;
    public static final int parental_controls_set_bed_time_continue_button = R.string.parental_controls_set_bed_time_continue_button;
    public static final int parental_controls_set_bed_time_skip_dialog_description = R.string.parental_controls_set_bed_time_skip_dialog_description;
    public static final int parental_controls_set_bed_time_summary_title = R.string.parental_controls_set_bed_time_summary_title;
    public static final int presentation_general_slide_description = R.string.presentation_general_slide_description;
    public static final int presentation_general_slide_title = R.string.presentation_general_slide_title;
    public static final int presentation_location_slide_description = R.string.presentation_location_slide_description;
    public static final int presentation_location_slide_title = R.string.presentation_location_slide_title;
    public static final int presentation_parental_controls_slide_description = R.string.presentation_parental_controls_slide_description;
    public static final int presentation_parental_controls_slide_title = R.string.presentation_parental_controls_slide_title;
    public static final int presentation_trackers_slide_description = R.string.presentation_trackers_slide_description;
    public static final int presentation_trackers_slide_title = R.string.presentation_trackers_slide_title;
    public static final int save = R.string.save;
    public static final int timelimits_are_you_sure = R.string.timelimits_are_you_sure;
    public static final int vpn_delay_snackbar = R.string.vpn_delay_snackbar;
    public static final int yes = R.string.yes;

    private StringResources() {
    }
}
