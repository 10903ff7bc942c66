/*
 * Copies three string-array resource ids into public constants; Resources.getStringArray turns
 * each id into that array's items at run time.
 */
package com.dallenia.safepath.family.core;

/** String-array resources the core code names. */
public final class ArrayRes {
    public static final int bed_time_faq_num_list_2_items = R.array.bed_time_faq_num_list_2_items;
    public static final int bed_time_faq_num_list_3_items = R.array.bed_time_faq_num_list_3_items;
    public static final int bed_time_faq_num_list_4_items = R.array.bed_time_faq_num_list_4_items;

    private ArrayRes() {
    }
}
