/*
 * Holds the intro screen's views: the slide pager, its tab dots and the get-started button. The
 * constructor stores them as passed, with no lookup or null check.
 */
package com.dallenia.safepath.family.core.databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Views of layout activity_presentation. */
public final class PresentationBinding {
    public final ConstraintLayout root;
    public final Button getStartedButton;
    public final ViewPager2 slidePager;
    public final TabLayout tabDots;

    public PresentationBinding(ConstraintLayout root, Button getStartedButton, ViewPager2 slidePager, TabLayout tabDots) {
        this.root = root;
        this.getStartedButton = getStartedButton;
        this.slidePager = slidePager;
        this.tabDots = tabDots;
    }
}
