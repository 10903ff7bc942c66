/*
 * Re-exports the login SDK's view ids under the names its screens use. Each field only copies the
 * matching R.id value.
 */
package com.att.astb.lib;

/** The login SDK's id resources, by the names its screens use. */
public final class IdRes {
    public static final int add_a_user_layout = R.id.add_a_user_layout;
    public static final int add_user_text = R.id.add_user_text;
    public static final int back_btn = R.id.back_btn;
    public static final int close_btn = R.id.close_btn;
    /**
     * close_btn1 is a separate id from close_btn, and each names its own view, so swapping them
     * would bind the wrong button.
     */
    public static final int close_btn1 = R.id.close_btn1;
    public static final int different_user = R.id.different_user;
    public static final int no_saved_user_id_txt = R.id.no_saved_user_id_txt;
    public static final int saveduser_id_holder = R.id.saveduser_id_holder;
    public static final int swiped_button_holder = R.id.swiped_button_holder;
    public static final int swiped_delete_option = R.id.swiped_delete_option;
    public static final int users_header = R.id.users_header;
    public static final int users_list = R.id.users_list;

    private IdRes() {
    }
}
