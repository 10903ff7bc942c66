package com.dallenia.safepath.family.core;

/** Layout resources the core views inflate. */
public final class LayoutRes {
    public static final int cell_profile = R.layout.cell_profile;
    private LayoutRes() {
    }
}
