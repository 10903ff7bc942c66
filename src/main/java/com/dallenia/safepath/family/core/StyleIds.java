/*
 * Copies two style resource ids from R.style; each int is what a view or dialog takes as its style
 * or theme.
 */
package com.dallenia.safepath.family.core;

/** Style resources the core code names. */
public final class StyleIds {
    public static final int SafePath_Button_Solid_ColorL_ColorF = R.style.SafePath_Button_Solid_ColorL_ColorF;
    public static final int SafePath_Toolbar_ColorH_ColorC = R.style.SafePath_Toolbar_ColorH_ColorC;

    private StyleIds() {
    }
}
