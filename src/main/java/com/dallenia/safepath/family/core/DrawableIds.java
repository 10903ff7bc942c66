package com.dallenia.safepath.family.core;

/** Drawable resources the core code names. */
public final class DrawableIds {
    public static final int ic_notification_service_on = R.drawable.ic_notification_service_on;
    public static final int img_slide01 = R.drawable.img_slide01;
    public static final int img_slide02 = R.drawable.img_slide02;
    public static final int img_slide03 = R.drawable.img_slide03;
    public static final int img_slide04 = R.drawable.img_slide04;
    public static final int shape_circle_solid_a = R.drawable.shape_circle_solid_a;
    public static final int shape_circle_solid_c = R.drawable.shape_circle_solid_c;
    public static final int shape_circle_solid_f_50 = R.drawable.shape_circle_solid_f_50;
    public static final int shape_circle_solid_l = R.drawable.shape_circle_solid_l;

    private DrawableIds() {
    }
}
