package com.att.securefamilyplus;

/** String resources of the flavour's help pages. */
public final class HelpListResources {
    public static final int device_details_feature_phone_2nd_list = R.array.device_details_feature_phone_2nd_list;
    public static final int device_details_feature_phone_3rd_list = R.array.device_details_feature_phone_3rd_list;
    public static final int device_details_feature_phone_4th_list = R.array.device_details_feature_phone_4th_list;
    public static final int device_details_help_1st_list = R.array.device_details_help_1st_list;
    public static final int device_details_help_2nd_list = R.array.device_details_help_2nd_list;
    public static final int device_details_help_3rd_list = R.array.device_details_help_3rd_list;
    public static final int device_details_help_4th_list = R.array.device_details_help_4th_list;
    public static final int device_details_help_5th_list = R.array.device_details_help_5th_list;

    private HelpListResources() {
    }
}
