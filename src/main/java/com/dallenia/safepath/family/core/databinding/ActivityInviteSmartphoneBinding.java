/*
 * Inflates the smartphone-invite screen and holds its pager and the app bar's tab layout. Nested
 * Appbar looks up the tabs inside the app bar, so a screen can link those tabs to the pages of
 * viewPagerComponent.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.safepath.family.core.R;
import com.google.android.material.tabs.TabLayout;

/** Views of layout activity_invite_smartphone. */
public final class ActivityInviteSmartphoneBinding {
    public final LinearLayout root;
    public final Appbar appbar;
    public final ViewPager2 viewPagerComponent;

    private ActivityInviteSmartphoneBinding(View root) {
        this.root = (LinearLayout) root;
        // tab_layout is looked up only under appbar, so it must be a descendant of that view; a
        // missing appbar makes Appbar's constructor throw NullPointerException.
        this.appbar = new Appbar(root.findViewById(R.id.appbar));
        this.viewPagerComponent = root.findViewById(R.id.view_pager_component);
    }

    public static ActivityInviteSmartphoneBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent and not attached; the caller attaches root.
        return new ActivityInviteSmartphoneBinding(inflater.inflate(R.layout.activity_invite_smartphone, null, false));
    }

    /** The app bar with the pages' tabs. */
    public static final class Appbar {
        public final View root;
        public final TabLayout tabLayout;

        Appbar(View root) {
            this.root = root;
            this.tabLayout = root.findViewById(R.id.tab_layout);
        }
    }
}
