/*
 * Copies drawable resource ids from R.drawable into public constants; each int is what
 * ImageView.setImageResource or ContextCompat.getDrawable takes to load the image.
 */
package com.dallenia.safepath.family.core;

/** Drawable resources the core code names. */
public final class DrawableIds {
    public static final int ic_notification_service_on = R.drawable.ic_notification_service_on;
    /**
     * Four slide images numbered 01 to 04; nothing here maps a slide position to its image, so a
     * caller that adds a slide needs a new field here as well as a new drawable.
     */
    public static final int img_slide01 = R.drawable.img_slide01;
    public static final int img_slide02 = R.drawable.img_slide02;
    public static final int img_slide03 = R.drawable.img_slide03;
    public static final int img_slide04 = R.drawable.img_slide04;
    /**
     * The four shape_circle_solid ids are separate drawables, one per suffix.
     */
    public static final int shape_circle_solid_a = R.drawable.shape_circle_solid_a;
    public static final int shape_circle_solid_c = R.drawable.shape_circle_solid_c;
    public static final int shape_circle_solid_f_50 = R.drawable.shape_circle_solid_f_50;
    public static final int shape_circle_solid_l = R.drawable.shape_circle_solid_l;

    // history row icons (com.google.firebase.b)
    public static final int ic_area_default_1 = R.drawable.ic_area_default_1;
    public static final int ic_area_default_2 = R.drawable.ic_area_default_2;
    public static final int ic_area_default_3 = R.drawable.ic_area_default_3;
    public static final int ic_area_general = R.drawable.ic_area_general;
    public static final int ic_battery_map = R.drawable.ic_battery_map;
    /**
     * Each alert icon and its _cleared icon are separate ids, so the active and cleared states can
     * show different images.
     */
    public static final int ic_detail_events_911_call = R.drawable.ic_detail_events_911_call;
    public static final int ic_detail_events_911_call_cleared = R.drawable.ic_detail_events_911_call_cleared;
    public static final int ic_detail_events_ambient_light = R.drawable.ic_detail_events_ambient_light;
    public static final int ic_detail_events_area_location = R.drawable.ic_detail_events_area_location;
    public static final int ic_detail_events_checkin = R.drawable.ic_detail_events_checkin;
    public static final int ic_detail_events_sos = R.drawable.ic_detail_events_sos;
    public static final int ic_detail_events_sos_cleared = R.drawable.ic_detail_events_sos_cleared;
    public static final int ic_event_crash_detection = R.drawable.ic_event_crash_detection;

    /**
     * No instance is made; the class only holds these ints.
     */
    private DrawableIds() {
    }
}
