package com.dallenia.safepath.family.core;

/** Raw resources the core code names. */
public final class RawResources {
    public static final int ring_orion = R.raw.ring_orion;

    private RawResources() {
    }
}
