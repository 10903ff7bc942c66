package com.dallenia.safepath.family.core.fragment.device;

import io.reactivex.rxjava3.functions.Action;

import jonathanfinerty.once.Once;

/**
 * The app's merged Rx callbacks kept under this name, by kind. 9 (device admin): the screen-time
 * command was sent, so it counts as done for today.
 */
public final class DeviceFragmentFunctions implements Action {
    private final Object target;
    private final int kind;

    public DeviceFragmentFunctions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 9) {
            throw new IllegalArgumentException("no callback " + kind + " for " + target);
        }
        Once.markDone("ONCE_SCREEN_TIME_REACHED_DAILY");
    }
}
