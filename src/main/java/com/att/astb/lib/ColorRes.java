package com.att.astb.lib;

/** The login SDK's color resources, by the names its screens use. */
public final class ColorRes {
    public static final int snack_bar_text_color = R.color.snack_bar_text_color;
    public static final int undo_text_color = R.color.undo_text_color;

    private ColorRes() {
    }
}
