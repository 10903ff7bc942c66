/*
 * PIN-code action that wraps its boolean in PinCodeArgs itself, so the handler's cast always
 * succeeds.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class PinCodeAction extends NavigationAction {
    public PinCodeAction(boolean extraInputState) {
        super(new PinCodeArgs(extraInputState));
    }
}
