/*
 * Wraps a grouped-marker cell whose root is itself the grid, so both fields refer to one view.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Views of layout cell_grouped_marker: the page's grid is its root. */
public final class CellGroupedMarkerBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private CellGroupedMarkerBinding(View root) {
        this.root = root;
        // The cast throws ClassCastException if the cell's root is not a RecyclerView.
        recyclerView = (RecyclerView) root;
    }

    public static CellGroupedMarkerBinding bind(View root) {
        return new CellGroupedMarkerBinding(root);
    }
}
