package com.att.astb.lib;

/** The login SDK's string resources, by the names its screens use. */
public final class StringRes {
    public static final int undo_message_text = R.string.undo_message_text;
    public static final int undo_text = R.string.undo_text;

    private StringRes() {
    }
}
