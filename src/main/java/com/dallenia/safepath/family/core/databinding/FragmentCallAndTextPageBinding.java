/*
 * Inflates the calls-and-texts page and holds its views: a swipe-to-refresh root around the tab
 * bar, the graph, the loading view, the list header, the no-data text and the list. Only inflate
 * builds it, since the constructor is private.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.component.ListSectionHeaderView;
import com.dallenia.safepath.family.core.component.callandtext.compoundgraph.CompoundGraphView;
import com.google.android.material.tabs.TabLayout;

/** Views of layout fragment_call_and_text_page. */
public final class FragmentCallAndTextPageBinding {
    public final SwipeRefreshLayout root;
    /**
     * The same object as root, kept under the layout's own view name.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final View parentContainer;
    public final TabLayout tabLayout;
    public final View graphParent;
    public final CompoundGraphView graph;
    public final View loadingContent;
    public final View separatorLine;
    public final ListSectionHeaderView listSectionHeader;
    public final TextView noData;
    public final RecyclerView recyclerView;

    /**
     * Each lookup searches below the refresh layout, and an id not in it gives null.
     */
    private FragmentCallAndTextPageBinding(SwipeRefreshLayout root) {
        this.root = root;
        swipeRefresh = root;
        parentContainer = root.findViewById(R.id.parent_container);
        tabLayout = root.findViewById(R.id.tab_layout);
        graphParent = root.findViewById(R.id.graph_parent);
        graph = root.findViewById(R.id.graph);
        loadingContent = root.findViewById(R.id.loading_content);
        separatorLine = root.findViewById(R.id.separator_line);
        listSectionHeader = root.findViewById(R.id.list_section_header);
        noData = root.findViewById(R.id.no_data);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentCallAndTextPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so parent only supplies layout params and the flag
        // decides the add; with attachToParent true, parent must not be null.
        View view = inflater.inflate(R.layout.fragment_call_and_text_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast throws ClassCastException unless the layout's top view is a SwipeRefreshLayout.
        return new FragmentCallAndTextPageBinding((SwipeRefreshLayout) view);
    }
}
