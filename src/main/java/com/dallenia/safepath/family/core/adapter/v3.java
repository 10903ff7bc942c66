package com.dallenia.safepath.family.core.adapter;

import android.view.View;

import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.component.familyhubprofile.ProfileCellView;
import com.dallenia.safepath.family.core.component.familyhubprofile.ProfileInteractionListener;
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices;

/** Click listeners of the family screens, one class told apart by kind (15: a family-hub cell). */
public final class v3 implements View.OnClickListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public v3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 15) {
            // a cell opens its member's profile details; its listener hears of it
            ProfileWithDevices profileWithDevices = (ProfileWithDevices) first;
            ProfileInteractionListener listener = ((ProfileCellView) second).profileInteractionListener;
            if (listener != null) {
                listener.onProfileInteraction();
            }
            view.getContext().startActivity(ProfileDetailsActivity.Companion.createIntent(view.getContext(),
                    profileWithDevices.getProfile().getId()));
        }
    }
}
