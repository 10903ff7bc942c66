package com.att.securefamilyplus;

/** Resources of the flavour's texts (strings and string arrays). */
public final class ResourceStrings {
    public static final int device_details_feature_phone_sub_header_1 = R.string.device_details_feature_phone_sub_header_1;
    public static final int device_details_help_toolbar_title = R.string.device_details_help_toolbar_title;

    private ResourceStrings() {
    }
}
