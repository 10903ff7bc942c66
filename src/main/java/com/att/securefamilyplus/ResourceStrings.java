/*
 * Re-exports the flavour's text resource ids from R under identical names. Most are R.string ids,
 * but the off_time_faq item entries are R.array ids, so the read method to use depends on which R
 * class an entry comes from.
 */
package com.att.securefamilyplus;

/** Resources of the flavour's texts (strings and string arrays). */
public final class ResourceStrings {
    public static final int auto_billed_google_play_account_description = R.string.auto_billed_google_play_account_description;
    public static final int auto_billed_wireless_account_description = R.string.auto_billed_wireless_account_description;
    public static final int device_details_feature_phone_sub_header_1 = R.string.device_details_feature_phone_sub_header_1;
    public static final int device_details_help_toolbar_title = R.string.device_details_help_toolbar_title;
    public static final int device_max_reached_message = R.string.device_max_reached_message;
    public static final int device_max_reached_title = R.string.device_max_reached_title;
    public static final int error_subscription = R.string.error_subscription;
    public static final int error_subscription_conflict = R.string.error_subscription_conflict;
    public static final int error_subscription_not_allowed = R.string.error_subscription_not_allowed;
    public static final int error_subscription_unauthorized = R.string.error_subscription_unauthorized;
    public static final int error_unknown = R.string.error_unknown;
    public static final int in_app_subscription_subscription_error = R.string.in_app_subscription_subscription_error;
    public static final int leave_family_dialog_message = R.string.leave_family_dialog_message;
    /**
     * These four off_time_faq item entries are string arrays even though they sit among strings.
     * Pass them to getStringArray, because getString on an array id throws
     * Resources.NotFoundException.
     */
    public static final int off_time_faq_num_list_3_items = R.array.off_time_faq_num_list_3_items;
    public static final int off_time_faq_num_list_4_items = R.array.off_time_faq_num_list_4_items;
    public static final int off_time_faq_num_list_5_items = R.array.off_time_faq_num_list_5_items;
    public static final int off_time_faq_num_list_6_items = R.array.off_time_faq_num_list_6_items;
    /**
     * Like the other R.string ids here, ok works with getString, setText or a dialog builder's
     * button setters.
     */
    public static final int ok = R.string.ok;
    public static final int profile_max_reached_message = R.string.profile_max_reached_message;
    public static final int profile_max_reached_title = R.string.profile_max_reached_title;
    public static final int sign_out_dialog_message = R.string.sign_out_dialog_message;
    public static final int sign_out_dialog_title = R.string.sign_out_dialog_title;
    public static final int sign_out_negative_button = R.string.sign_out_negative_button;
    public static final int sign_out_positive_button = R.string.sign_out_positive_button;
    public static final int subscription_carrier_billing_description = R.string.subscription_carrier_billing_description;
    public static final int subscription_google_play_description = R.string.subscription_google_play_description;

    /**
     * The private constructor exists because the class only carries constants.
     */
    private ResourceStrings() {
    }
}
