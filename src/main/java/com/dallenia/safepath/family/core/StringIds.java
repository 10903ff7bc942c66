package com.dallenia.safepath.family.core;

/** String resources the core code names by id. */
public final class StringIds {
    public static final int API_PATH = R.string.API_PATH;
    public static final int AUTH_API_PATH = R.string.AUTH_API_PATH;
    public static final int BASE_URL = R.string.BASE_URL;
    public static final int device_status_located = R.string.device_status_located;
    public static final int device_status_no_location = R.string.device_status_no_location;
    public static final int device_status_requesting_location = R.string.device_status_requesting_location;
    public static final int drive_score_this_month = R.string.drive_score_this_month;
    public static final int drive_score_this_week = R.string.drive_score_this_week;
    public static final int drive_score_today = R.string.drive_score_today;
    public static final int home_base_profile_name = R.string.home_base_profile_name;
    public static final int view_family_hub_hb_disabled = R.string.view_family_hub_hb_disabled;
    public static final int view_family_hub_hb_offline = R.string.view_family_hub_hb_offline;
    public static final int view_family_hub_profile_content_description = R.string.view_family_hub_profile_content_description;
    public static final int view_family_hub_sos_content_description = R.string.view_family_hub_sos_content_description;
    // device admin
    public static final int app_name_long = R.string.app_name_long;
    public static final int DeviceAdminReceiver = R.string.DeviceAdminReceiver;
    public static final int device_admin_description = R.string.device_admin_description;
    public static final int device_admin_disable_request_popup = R.string.device_admin_disable_request_popup;

    private StringIds() {
    }
}
