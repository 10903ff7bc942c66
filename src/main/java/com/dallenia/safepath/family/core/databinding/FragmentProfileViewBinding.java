package com.dallenia.safepath.family.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout fragment_profile_view (a family-hub page: the root that holds the cells). */
public final class FragmentProfileViewBinding {
    public final ConstraintLayout root;

    public FragmentProfileViewBinding(ConstraintLayout root, int kind) {
        this.root = root;
    }
}
