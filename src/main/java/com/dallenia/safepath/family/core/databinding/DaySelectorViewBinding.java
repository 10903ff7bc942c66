/*
 * Holds the day selector's views, looked up once by id under a root that already contains the
 * layout. bind is the only way to build it, since the constructor is private, and nothing is
 * inflated here.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.View;
import android.widget.TextView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView;

/** Views of layout view_day_selector, found under the given root. */
public final class DaySelectorViewBinding {
    public final View root;
    public final View titleLinearLayout;
    public final DaySelectorRecyclerView daySelectorRecyclerView;
    public final View arrowView;
    public final TextView dateTextView;

    /**
     * Each lookup returns null if the root has no view with that id.
     */
    private DaySelectorViewBinding(View root) {
        this.root = root;
        titleLinearLayout = root.findViewById(R.id.title_linear_layout);
        daySelectorRecyclerView = root.findViewById(R.id.day_selector_recycler_view);
        arrowView = root.findViewById(R.id.arrow_view);
        dateTextView = root.findViewById(R.id.date_text_view);
    }

    public static DaySelectorViewBinding bind(View root) {
        return new DaySelectorViewBinding(root);
    }
}
