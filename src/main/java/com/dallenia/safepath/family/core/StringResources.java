package com.dallenia.safepath.family.core;

/** String resources the core code names: screen class names and texts. */
public final class StringResources {
    public static final int AboutActivity = R.string.AboutActivity;
    public static final int AddMemberProfileUpsellingFlow = R.string.AddMemberProfileUpsellingFlow;
    public static final int coming_soon_popup_title = R.string.coming_soon_popup_title;
    public static final int coming_soon_url = R.string.coming_soon_url;
    public static final int CreateOrJoinAccountActivity = R.string.CreateOrJoinAccountActivity;
    public static final int DriveRankingActivity = R.string.DriveRankingActivity;
    public static final int DriveRankingUpsellingFlow = R.string.DriveRankingUpsellingFlow;
    public static final int error_no_connection = R.string.error_no_connection;
    public static final int error_server = R.string.error_server;
    public static final int error_unknown = R.string.error_unknown;
    public static final int FamilyProfileActivity = R.string.FamilyProfileActivity;
    public static final int HelpCenterActivity = R.string.HelpCenterActivity;
    public static final int HomeBaseIntroductionActivity = R.string.HomeBaseIntroductionActivity;
    public static final int MainActivity = R.string.MainActivity;
    public static final int navigation_help_center = R.string.navigation_help_center;
    public static final int navigation_location_alerts = R.string.navigation_location_alerts;
    public static final int navigation_view_about = R.string.navigation_view_about;
    public static final int navigation_view_all_devices = R.string.navigation_view_all_devices;
    public static final int navigation_view_coming_soon = R.string.navigation_view_coming_soon;
    public static final int navigation_view_drive_ranking = R.string.navigation_view_drive_ranking;
    public static final int navigation_view_family_activity = R.string.navigation_view_family_activity;
    public static final int navigation_view_install_vpn = R.string.navigation_view_install_vpn;
    public static final int navigation_view_invite_family = R.string.navigation_view_invite_family;
    public static final int navigation_view_set_up_home_base = R.string.navigation_view_set_up_home_base;
    public static final int navigation_view_settings = R.string.navigation_view_settings;
    public static final int navigation_view_whats_new = R.string.navigation_view_whats_new;
    public static final int OwnProfileActivity = R.string.OwnProfileActivity;
    public static final int presentation_general_slide_description = R.string.presentation_general_slide_description;
    public static final int presentation_general_slide_title = R.string.presentation_general_slide_title;
    public static final int presentation_location_slide_description = R.string.presentation_location_slide_description;
    public static final int presentation_location_slide_title = R.string.presentation_location_slide_title;
    public static final int presentation_parental_controls_slide_description = R.string.presentation_parental_controls_slide_description;
    public static final int presentation_parental_controls_slide_title = R.string.presentation_parental_controls_slide_title;
    public static final int presentation_trackers_slide_description = R.string.presentation_trackers_slide_description;
    public static final int presentation_trackers_slide_title = R.string.presentation_trackers_slide_title;
    public static final int ProfileDevicesActivity = R.string.ProfileDevicesActivity;
    public static final int WebViewActivity = R.string.WebViewActivity;
    public static final int WhatIsNewActivity = R.string.WhatIsNewActivity;

    private StringResources() {
    }
}
