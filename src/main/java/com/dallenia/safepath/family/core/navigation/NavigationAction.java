package com.dallenia.safepath.family.core.navigation;

import com.google.crypto.tink.subtle.n;

/**
 * A request to move to another screen, given to BaseActivity.navigate. The registry picks the
 * handler by the action's class; the handler reads args.
 */
public abstract class NavigationAction {
    public final n args;

    public NavigationAction(n args) {
        this.args = args;
    }
}
