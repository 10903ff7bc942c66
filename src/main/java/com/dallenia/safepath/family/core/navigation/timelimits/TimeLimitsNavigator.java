package com.dallenia.safepath.family.core.navigation.timelimits;

import android.content.Context;

import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;

import java.util.Collections;
import java.util.Set;

/**
 * The time-limits navigator that b.initNavigation registers. Its actions and screens are not in the tree,
 * so it takes no action yet.
 */
public final class TimeLimitsNavigator implements NavigationHandler {
    @Override
    public Set getActions() {
        return Collections.emptySet();
    }

    @Override
    public void handle(Navigator navigator, Context context, NavigationAction action) {
    }
}
