package com.att.securefamilyplus;

/** Resources of the flavour's texts (strings and string arrays). */
public final class ResourceStrings {
    public static final int off_time_faq_num_list_3_items = R.array.off_time_faq_num_list_3_items;
    public static final int off_time_faq_num_list_4_items = R.array.off_time_faq_num_list_4_items;
    public static final int off_time_faq_num_list_5_items = R.array.off_time_faq_num_list_5_items;
    public static final int off_time_faq_num_list_6_items = R.array.off_time_faq_num_list_6_items;

    private ResourceStrings() {
    }
}
