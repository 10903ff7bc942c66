/*
 * Holds the grouped-markers dialog's pager and its tab dots, found by id under an already inflated
 * root through bind.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.safepath.family.core.R;
import com.google.android.material.tabs.TabLayout;

/** Views of layout dialog_fragment_grouped_markers. */
public final class DialogFragmentGroupedMarkersBinding {
    public final View root;
    public final ViewPager2 viewPager;
    public final TabLayout tabDots;

    /**
     * A lookup returns null for any id the root lacks.
     */
    private DialogFragmentGroupedMarkersBinding(View root) {
        this.root = root;
        viewPager = root.findViewById(R.id.view_pager);
        tabDots = root.findViewById(R.id.tab_dots);
    }

    public static DialogFragmentGroupedMarkersBinding bind(View root) {
        return new DialogFragmentGroupedMarkersBinding(root);
    }
}
