/*
 * Carries the boolean that SettingsNavigationHandler sends to PinCodeActivity as
 * EXTRA_INPUT_STATE.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;

public final class PinCodeArgs extends n {
    public final boolean extraInputState;

    public PinCodeArgs(boolean extraInputState) {
        this.extraInputState = extraInputState;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PinCodeArgs)) return false;
        final PinCodeArgs that = (PinCodeArgs) other;
        return this.extraInputState == that.extraInputState;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which matches equals because
        // equals compares only this flag.
        return Boolean.hashCode(this.extraInputState);
    }

    @Override
    public String toString() {
        return "Args(extraInputState=" + this.extraInputState + ")";
    }
}
