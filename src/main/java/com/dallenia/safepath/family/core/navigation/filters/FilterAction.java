package com.dallenia.safepath.family.core.navigation.filters;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

/**
 * Base of the actions that carry no arguments: their handler tells them apart by type alone.
 */
public abstract class FilterAction extends NavigationAction {
    public FilterAction() {
        super(null);
    }
}
