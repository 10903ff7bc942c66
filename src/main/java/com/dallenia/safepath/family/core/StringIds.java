/*
 * Copies string resource ids from R into public constants grouped by the screens that read them;
 * each field is an int id, and its text is read only through a Context or Resources lookup such as
 * getString.
 */
package com.dallenia.safepath.family.core;

/** String resources the core code names by id. */
public final class StringIds {
    /**
     * API_PATH, AUTH_API_PATH and BASE_URL are ids of strings, not the strings themselves; their
     * text comes from the resources at run time, so a build can change it without touching this
     * class.
     */
    public static final int API_PATH = R.string.API_PATH;
    public static final int AUTH_API_PATH = R.string.AUTH_API_PATH;
    public static final int BASE_URL = R.string.BASE_URL;
    /**
     * Three device status ids; a caller picks one per device state, since this class holds no
     * mapping from a state to its text.
     */
    public static final int device_status_located = R.string.device_status_located;
    public static final int device_status_no_location = R.string.device_status_no_location;
    public static final int device_status_requesting_location = R.string.device_status_requesting_location;
    /**
     * Three drive score period ids, each a separate resource with its own text.
     */
    public static final int drive_score_this_month = R.string.drive_score_this_month;
    public static final int drive_score_this_week = R.string.drive_score_this_week;
    public static final int drive_score_today = R.string.drive_score_today;
    public static final int home_base_profile_name = R.string.home_base_profile_name;
    /**
     * The family hub ids hold two status texts and two content descriptions, the kind of text
     * View.setContentDescription takes.
     */
    public static final int view_family_hub_hb_disabled = R.string.view_family_hub_hb_disabled;
    public static final int view_family_hub_hb_offline = R.string.view_family_hub_hb_offline;
    public static final int view_family_hub_profile_content_description = R.string.view_family_hub_profile_content_description;
    public static final int view_family_hub_sos_content_description = R.string.view_family_hub_sos_content_description;
    // alarm screen: the too-many-alarms dialog
    public static final int alarms_too_many_alarms_message = R.string.alarms_too_many_alarms_message;
    /**
     * This ok id is the app's own resource, distinct from android.R.string.ok, which
     * BaseActivity's dialogs use for their button.
     */
    public static final int ok = R.string.ok;

    // history rows (com.google.firebase.b)
    public static final int battery_state_charge_complete = R.string.battery_state_charge_complete;
    public static final int battery_state_charging = R.string.battery_state_charging;
    public static final int battery_state_damaged = R.string.battery_state_damaged;
    public static final int battery_state_low_battery = R.string.battery_state_low_battery;
    public static final int battery_state_normal = R.string.battery_state_normal;
    public static final int battery_state_not_installed = R.string.battery_state_not_installed;
    public static final int battery_state_unknown = R.string.battery_state_unknown;
    /**
     * The device detail history ids come in base and variant forms, such as arrived_zone and
     * arrived_zone_name; each is a separate resource, so changing one wording leaves its variant
     * unchanged.
     */
    public static final int device_detail_history_arrived_zone = R.string.device_detail_history_arrived_zone;
    public static final int device_detail_history_arrived_zone_name = R.string.device_detail_history_arrived_zone_name;
    public static final int device_detail_history_at_zone = R.string.device_detail_history_at_zone;
    public static final int device_detail_history_battery = R.string.device_detail_history_battery;
    public static final int device_detail_history_battery_event_only_profile_name = R.string.device_detail_history_battery_event_only_profile_name;
    public static final int device_detail_history_battery_event_profile_name = R.string.device_detail_history_battery_event_profile_name;
    public static final int device_detail_history_battery_level_low = R.string.device_detail_history_battery_level_low;
    public static final int device_detail_history_battery_percentage = R.string.device_detail_history_battery_percentage;
    public static final int device_detail_history_checked_in = R.string.device_detail_history_checked_in;
    public static final int device_detail_history_checked_in_no_address = R.string.device_detail_history_checked_in_no_address;
    public static final int device_detail_history_collision = R.string.device_detail_history_collision;
    public static final int device_detail_history_collision_detected_substring = R.string.device_detail_history_collision_detected_substring;
    public static final int device_detail_history_collision_for_occupant = R.string.device_detail_history_collision_for_occupant;
    /**
     * The unknown_address and no_address ids are separate resources from their base ids; which one
     * is read is decided by the caller.
     */
    public static final int device_detail_history_collision_unknown_address = R.string.device_detail_history_collision_unknown_address;
    public static final int device_detail_history_emergency_call = R.string.device_detail_history_emergency_call;
    public static final int device_detail_history_emergency_call_cleared_message = R.string.device_detail_history_emergency_call_cleared_message;
    /**
     * The invisible_admin ids are further separate variants of the cleared messages.
     */
    public static final int device_detail_history_emergency_call_cleared_message_invisible_admin = R.string.device_detail_history_emergency_call_cleared_message_invisible_admin;
    public static final int device_detail_history_emergency_call_message = R.string.device_detail_history_emergency_call_message;
    public static final int device_detail_history_family_alert = R.string.device_detail_history_family_alert;
    public static final int device_detail_history_family_alert_message = R.string.device_detail_history_family_alert_message;
    public static final int device_detail_history_family_alert_message_unknown_address = R.string.device_detail_history_family_alert_message_unknown_address;
    public static final int device_detail_history_family_clear_alert_message = R.string.device_detail_history_family_clear_alert_message;
    public static final int device_detail_history_family_clear_alert_message_invisible_admin = R.string.device_detail_history_family_clear_alert_message_invisible_admin;
    public static final int device_detail_history_left_zone = R.string.device_detail_history_left_zone;
    public static final int device_detail_history_light_sensor = R.string.device_detail_history_light_sensor;
    public static final int device_detail_history_location_visited = R.string.device_detail_history_location_visited;
    public static final int device_detail_history_location_visited_duration = R.string.device_detail_history_location_visited_duration;
    public static final int device_detail_history_location_visited_unknown_address = R.string.device_detail_history_location_visited_unknown_address;
    public static final int device_detail_history_waypoint = R.string.device_detail_history_waypoint;
    public static final int device_detail_history_waypoint_unknown_address = R.string.device_detail_history_waypoint_unknown_address;
    /**
     * Four scheduled alert ids, again chosen by the caller.
     */
    public static final int device_detail_scheduled_alert_available_text = R.string.device_detail_scheduled_alert_available_text;
    public static final int device_detail_scheduled_alert_location_not_available = R.string.device_detail_scheduled_alert_location_not_available;
    public static final int device_detail_scheduled_alert_no_location_text = R.string.device_detail_scheduled_alert_no_location_text;
    public static final int device_detail_scheduled_alert_not_available_text = R.string.device_detail_scheduled_alert_not_available_text;
    /**
     * Six device type ids, one of them for an unknown type.
     */
    public static final int device_type_computer = R.string.device_type_computer;
    public static final int device_type_phone = R.string.device_type_phone;
    public static final int device_type_tablet = R.string.device_type_tablet;
    public static final int device_type_tracker = R.string.device_type_tracker;
    public static final int device_type_unknown = R.string.device_type_unknown;
    public static final int device_type_watch = R.string.device_type_watch;
    /**
     * Two light sensor states and, below, two occupant types, each a plain id.
     */
    public static final int light_sensor_state_bright = R.string.light_sensor_state_bright;
    public static final int light_sensor_state_dark = R.string.light_sensor_state_dark;
    public static final int location_accuracy = R.string.location_accuracy;
    public static final int occupant_type_driver_name = R.string.occupant_type_driver_name;
    public static final int occupant_type_passenger_name = R.string.occupant_type_passenger_name;
    /**
     * Default safe zone name ids use the same 1 to 3 suffixes as DrawableIds.ic_area_default_1 to
     * ic_area_default_3.
     */
    public static final int safezone_management_name_default_1 = R.string.safezone_management_name_default_1;
    public static final int safezone_management_name_default_2 = R.string.safezone_management_name_default_2;
    public static final int safezone_management_name_default_3 = R.string.safezone_management_name_default_3;

    // device admin
    public static final int app_name_long = R.string.app_name_long;
    /**
     * DeviceAdminReceiver here is a string id despite its capitalised name; it is not a class
     * reference.
     */
    public static final int DeviceAdminReceiver = R.string.DeviceAdminReceiver;
    public static final int device_admin_description = R.string.device_admin_description;
    public static final int device_admin_disable_request_popup = R.string.device_admin_disable_request_popup;

    /**
     * The private constructor keeps the class a holder of constants; nothing creates an instance.
     */
    private StringIds() {
    }
}
