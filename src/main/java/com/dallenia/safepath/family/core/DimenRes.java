/*
 * Copies two dimension resource ids; Resources.getDimension or getDimensionPixelSize turns each
 * into a size for the current screen.
 */
package com.dallenia.safepath.family.core;

/** Dimension resources the core code names. */
public final class DimenRes {
    public static final int avatar_circle_letter_image_size = R.dimen.avatar_circle_letter_image_size;
    public static final int text_headline_large = R.dimen.text_headline_large;
    private DimenRes() {
    }
}
