/*
 * Copies colour resource ids from R.color into public constants; each field name is kept exactly
 * as its R.color entry names it.
 */
package com.dallenia.safepath.family.core;

/** Colour resources the core code names by id. */
public final class ColorRes {
    public static final int A = R.color.A;
    public static final int C = R.color.C;
    public static final int D = R.color.D;
    /**
     * D and D_30 are two separate resource ids.
     */
    public static final int D_30 = R.color.D_30;
    public static final int E = R.color.E;
    public static final int F = R.color.F;
    public static final int H = R.color.H;
    public static final int L = R.color.L;
    public static final int M = R.color.M;
    public static final int O = R.color.O;

    private ColorRes() {
    }
}
