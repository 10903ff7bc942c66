/*
 * Re-exports the resource ids of the flavour's help screens from the generated R class, under the
 * same names as in R. Code can reach them through this holder, and each field holds the same
 * integer as its R entry.
 */
package com.att.securefamilyplus;

/** String resources of the flavour's help pages. */
public final class HelpListResources {
    /**
     * This field and those down to device_details_help_5th_list are string-array ids (R.array), so
     * they are read with getStringArray rather than getString.
     */
    public static final int device_details_feature_phone_2nd_list = R.array.device_details_feature_phone_2nd_list;
    public static final int device_details_feature_phone_3rd_list = R.array.device_details_feature_phone_3rd_list;
    public static final int device_details_feature_phone_4th_list = R.array.device_details_feature_phone_4th_list;
    public static final int device_details_help_1st_list = R.array.device_details_help_1st_list;
    public static final int device_details_help_2nd_list = R.array.device_details_help_2nd_list;
    public static final int device_details_help_3rd_list = R.array.device_details_help_3rd_list;
    public static final int device_details_help_4th_list = R.array.device_details_help_4th_list;
    public static final int device_details_help_5th_list = R.array.device_details_help_5th_list;
    /**
     * From here on the ids are single strings (R.string), read with getString or setText.
     */
    public static final int off_time_faq_num_list_4_title = R.string.off_time_faq_num_list_4_title;
    public static final int off_time_faq_num_list_5_title = R.string.off_time_faq_num_list_5_title;
    public static final int off_time_faq_num_list_6_title = R.string.off_time_faq_num_list_6_title;
    public static final int off_time_faq_text_1 = R.string.off_time_faq_text_1;
    public static final int off_time_faq_text_2 = R.string.off_time_faq_text_2;
    public static final int off_time_faq_title = R.string.off_time_faq_title;
    public static final int off_time_faq_title_2 = R.string.off_time_faq_title_2;
    public static final int off_time_faq_title_3 = R.string.off_time_faq_title_3;
    public static final int privacy_policy_request_url_title = R.string.privacy_policy_request_url_title;

    /**
     * The private constructor keeps this constants-only holder from being instantiated.
     */
    private HelpListResources() {
    }
}
