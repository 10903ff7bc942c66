package com.att.astb.lib;

/** The login SDK's drawable resources, by the names its screens use. */
public final class DrawableRes {
    public static final int snack_bar_background = R.drawable.snack_bar_background;
    public static final int undo_trash_bin_red = R.drawable.undo_trash_bin_red;

    private DrawableRes() {
    }
}
