package com.dallenia.safepath.family.core;

/** Animation resources the core code names. */
public final class AnimRes {
    public static final int profile_circle_in = R.anim.profile_circle_in;
    public static final int profile_circle_out = R.anim.profile_circle_out;
    private AnimRes() {
    }
}
