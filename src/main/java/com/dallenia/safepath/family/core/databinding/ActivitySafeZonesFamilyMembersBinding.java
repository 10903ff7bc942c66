/*
 * Inflates the safe-zone family-members screen: a notify row at the top, a list of members and a
 * button to create an area. Nested TopLayout finds the bell and switch inside the top row only, so
 * those ids must sit within top_layout.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;

/** Views of layout activity_safe_zones_family_members. */
public final class ActivitySafeZonesFamilyMembersBinding {
    /** The notify row at the top: its bell and switch. */
    public static final class TopLayout {
        public final View root;
        public final ImageView bellIcon;
        public final SwitchCompat notifiedSwitchButton;

        /**
         * Throws NullPointerException if top_layout is absent, since its lookups run on a null
         * view.
         */
        TopLayout(View root) {
            this.root = root;
            bellIcon = root.findViewById(R.id.bell_icon);
            notifiedSwitchButton = root.findViewById(R.id.notified_switch_button);
        }
    }

    public final LinearLayout root;
    public final TopLayout topLayout;
    public final RecyclerView familyMembersRecyclerView;
    public final Button safeZoneCreateAreaButton;

    /**
     * Takes the root already cast, so every lookup below searches from the LinearLayout.
     */
    private ActivitySafeZonesFamilyMembersBinding(LinearLayout root) {
        this.root = root;
        topLayout = new TopLayout(root.findViewById(R.id.top_layout));
        familyMembersRecyclerView = root.findViewById(R.id.family_members_recycler_view);
        safeZoneCreateAreaButton = root.findViewById(R.id.safe_zone_create_area_button);
    }

    public static ActivitySafeZonesFamilyMembersBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout; otherwise inflating throws
        // ClassCastException.
        return new ActivitySafeZonesFamilyMembersBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_safe_zones_family_members, null, false));
    }
}
