/*
 * Inflates the own-profile layout by an id from LayoutIds and keeps only its root, with no child
 * lookups.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dallenia.safepath.family.core.LayoutIds;

/** Layout activity_own_profile: the fragment container of the profile steps. */
public final class ActivityOwnProfileBinding {
    public final View root;

    public ActivityOwnProfileBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public static ActivityOwnProfileBinding inflate(LayoutInflater inflater) {
        // Passing no parent leaves the root unattached; the caller adds it to the screen.
        return new ActivityOwnProfileBinding(inflater.inflate(LayoutIds.activity_own_profile, null, false));
    }
}
