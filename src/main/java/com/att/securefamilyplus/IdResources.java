/*
 * Re-exports view ids from R.id under unchanged names, so the flavour's screens and fragments can
 * look up views through this holder, for example with findViewById. Each constant equals the R.id
 * value of the same name.
 */
package com.att.securefamilyplus;

/** View ids the flavour's code names. */
public final class IdResources {
    /**
     * An id only finds a view inside a hierarchy whose layout declares it. findViewById returns
     * null for an id that the inflated layout lacks, so each use must match the layout that was
     * actually inflated.
     */
    public static final int all_devices_view = R.id.all_devices_view;
    public static final int device_details_feature_phone_list_2 = R.id.device_details_feature_phone_list_2;
    public static final int device_details_feature_phone_list_3 = R.id.device_details_feature_phone_list_3;
    public static final int device_details_feature_phone_list_4 = R.id.device_details_feature_phone_list_4;
    public static final int device_details_feature_phone_sub_header_1 = R.id.device_details_feature_phone_sub_header_1;
    public static final int device_details_feature_phone_sub_header_2 = R.id.device_details_feature_phone_sub_header_2;
    public static final int device_details_feature_phone_sub_header_3 = R.id.device_details_feature_phone_sub_header_3;
    public static final int device_details_feature_phone_sub_header_4 = R.id.device_details_feature_phone_sub_header_4;
    public static final int device_details_help_header_1 = R.id.device_details_help_header_1;
    public static final int device_details_help_sub_header_1 = R.id.device_details_help_sub_header_1;
    public static final int device_details_help_sub_header_2 = R.id.device_details_help_sub_header_2;
    public static final int device_details_help_sub_header_3 = R.id.device_details_help_sub_header_3;
    public static final int device_details_help_sub_header_4 = R.id.device_details_help_sub_header_4;
    public static final int device_details_help_sub_header_5 = R.id.device_details_help_sub_header_5;
    public static final int device_details_help_sub_header_6 = R.id.device_details_help_sub_header_6;
    public static final int feature_phone_view = R.id.feature_phone_view;
    /**
     * first_list through fifth_list, and the numbered header ids, are separate ids assigned by the
     * resource compiler. Code should look each one up by name and not compute one from another by
     * adding an offset.
     */
    public static final int fifth_list = R.id.fifth_list;
    public static final int first_list = R.id.first_list;
    public static final int fourth_list = R.id.fourth_list;
    public static final int image_scan = R.id.image_scan;
    public static final int image_scan_background = R.id.image_scan_background;
    public static final int join_invite_qr_text_view = R.id.join_invite_qr_text_view;
    public static final int open_camera = R.id.open_camera;
    public static final int second_list = R.id.second_list;
    public static final int third_list = R.id.third_list;
    public static final int toolbar = R.id.toolbar;
    public static final int view_phone_number_phone_number_edit_text = R.id.view_phone_number_phone_number_edit_text;

    /**
     * The private constructor keeps the class from being instantiated, since it only carries
     * constants.
     */
    private IdResources() {
    }
}
