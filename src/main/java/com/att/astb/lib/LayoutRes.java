package com.att.astb.lib;

/** The login SDK's layout resources, by the names its screens use. */
public final class LayoutRes {
    public static final int halo_loading_view = R.layout.halo_loading_view;
    public static final int halo_login_selection_layout = R.layout.halo_login_selection_layout;
    public static final int halo_saved_user_item = R.layout.halo_saved_user_item;

    private LayoutRes() {
    }
}
