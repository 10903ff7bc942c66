package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.managers.RingManager;

/** Told about the ringing phone (the ring command's alarm); its base injects it. */
public class RingReceiver extends Hilt_RingReceiver {
    public RingManager ringManager;
}
