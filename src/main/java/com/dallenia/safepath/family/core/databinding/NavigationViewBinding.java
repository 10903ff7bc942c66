/*
 * Holds the navigation drawer's views exactly as passed in; the caller finds them.
 */
package com.dallenia.safepath.family.core.databinding;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

/** Views of layout view_navigation. */
public final class NavigationViewBinding {
    public final NavigationView root;
    /**
     * Stored apart from root, with no check whether both are the same view.
     */
    public final NavigationView navigationView;
    public final RecyclerView recyclerView;

    public NavigationViewBinding(NavigationView root, NavigationView navigationView, RecyclerView recyclerView) {
        this.root = root;
        this.navigationView = navigationView;
        this.recyclerView = recyclerView;
    }
}
