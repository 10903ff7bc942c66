package com.dallenia.safepath.family.core;

/** String resources the core code names: screen class names and texts. */
public final class StringResources {
    public static final int AboutActivity = R.string.AboutActivity;
    public static final int accessibility_setup_admin_dialog_message = R.string.accessibility_setup_admin_dialog_message;
    public static final int accessibility_setup_admin_dialog_ok = R.string.accessibility_setup_admin_dialog_ok;
    public static final int accessibility_setup_admin_link = R.string.accessibility_setup_admin_link;
    public static final int accessibility_setup_body_1 = R.string.accessibility_setup_body_1;
    public static final int accessibility_setup_body_2 = R.string.accessibility_setup_body_2;
    public static final int accessibility_setup_open_settings = R.string.accessibility_setup_open_settings;
    public static final int accessibility_setup_skip = R.string.accessibility_setup_skip;
    public static final int accessibility_setup_skip_dialog_cancel = R.string.accessibility_setup_skip_dialog_cancel;
    public static final int accessibility_setup_skip_dialog_confirm = R.string.accessibility_setup_skip_dialog_confirm;
    public static final int accessibility_setup_skip_dialog_message = R.string.accessibility_setup_skip_dialog_message;
    public static final int accessibility_setup_title = R.string.accessibility_setup_title;
    public static final int account_invalid_password = R.string.account_invalid_password;
    public static final int account_settings_deactivate_account_deactivate = R.string.account_settings_deactivate_account_deactivate;
    public static final int account_settings_deactivate_account_dialog_message = R.string.account_settings_deactivate_account_dialog_message;
    public static final int account_settings_deactivate_account_dialog_title = R.string.account_settings_deactivate_account_dialog_title;
    public static final int account_settings_deactivate_account_password_screen_description = R.string.account_settings_deactivate_account_password_screen_description;
    public static final int account_settings_deactivate_account_sent = R.string.account_settings_deactivate_account_sent;
    public static final int account_settings_deactivate_account_title = R.string.account_settings_deactivate_account_title;
    public static final int account_settings_delete_location_error_authentication = R.string.account_settings_delete_location_error_authentication;
    public static final int account_settings_delete_location_error_authentication_title = R.string.account_settings_delete_location_error_authentication_title;
    public static final int AddMemberProfileActivity = R.string.AddMemberProfileActivity;
    public static final int app_name = R.string.app_name;
    public static final int app_type = R.string.app_type;
    public static final int bed_time_faq_num_list_2_intro = R.string.bed_time_faq_num_list_2_intro;
    public static final int bed_time_faq_num_list_3_intro = R.string.bed_time_faq_num_list_3_intro;
    public static final int bed_time_faq_num_list_4_intro = R.string.bed_time_faq_num_list_4_intro;
    public static final int bed_time_faq_text_1a = R.string.bed_time_faq_text_1a;
    public static final int bed_time_faq_text_1b = R.string.bed_time_faq_text_1b;
    public static final int bed_time_faq_title = R.string.bed_time_faq_title;
    public static final int bed_time_faq_title_1 = R.string.bed_time_faq_title_1;
    public static final int bed_time_faq_title_2 = R.string.bed_time_faq_title_2;
    public static final int bed_time_faq_title_3 = R.string.bed_time_faq_title_3;
    public static final int ChildEducationActivity = R.string.ChildEducationActivity;
    public static final int CreateOrJoinAccountActivity = R.string.CreateOrJoinAccountActivity;
    public static final int dialog_title = R.string.dialog_title;
    public static final int error_no_connection = R.string.error_no_connection;
    public static final int error_server = R.string.error_server;
    public static final int error_unknown = R.string.error_unknown;
    public static final int family_profile_add_profile = R.string.family_profile_add_profile;
    public static final int family_profile_create_description = R.string.family_profile_create_description;
    public static final int family_profile_create_name_hint = R.string.family_profile_create_name_hint;
    public static final int family_profile_create_title = R.string.family_profile_create_title;
    public static final int family_profile_skip_profile = R.string.family_profile_skip_profile;
    public static final int HomeBaseIntroductionActivity = R.string.HomeBaseIntroductionActivity;
    public static final int InviteSmartphoneActivity = R.string.InviteSmartphoneActivity;
    public static final int JoinInviteActivity = R.string.JoinInviteActivity;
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
    public static final int register_user_short_password = R.string.register_user_short_password;
    public static final int save = R.string.save;
    public static final int SendOtpActivity = R.string.SendOtpActivity;
    public static final int timelimits_are_you_sure = R.string.timelimits_are_you_sure;
    public static final int vpn_delay_snackbar = R.string.vpn_delay_snackbar;
    public static final int WebViewActivity = R.string.WebViewActivity;
    public static final int yes = R.string.yes;

    private StringResources() {
    }
}
