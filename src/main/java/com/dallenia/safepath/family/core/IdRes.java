/*
 * Copies view ids from R.id into public constants; a view binding or findViewById matches these
 * ints against the android:id values in the inflated layout.
 */
package com.dallenia.safepath.family.core;

/** View ids the core code's view bindings look up. */
public final class IdRes {
    /**
     * ViewIds copies the same R.id entry, so both fields hold one value.
     */
    public static final int avatar_image_view = R.id.avatar_image_view;
    public static final int avatar_layout = R.id.avatar_layout;
    public static final int border_image_view = R.id.border_image_view;
    public static final int bottom_left_badge = R.id.bottom_left_badge;
    public static final int bottom_right_badge = R.id.bottom_right_badge;
    public static final int name_text_view = R.id.name_text_view;
    public static final int profile = R.id.profile;
    public static final int status_text_view = R.id.status_text_view;
    public static final int top_left_badge = R.id.top_left_badge;
    public static final int top_right_badge = R.id.top_right_badge;
    private IdRes() {
    }
}
