/*
 * Inflates the add-member screen and finds its views once, so the screen can toggle between the
 * regular content (title and list) and the error view with its retry button. Nested ErrorState
 * does its own lookup inside the error view.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;

/** Views of layout activity_add_member_profile. */
public final class ActivityAddMemberProfileBinding {
    public final LinearLayout root;
    public final View regularView;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final ErrorState errorState;

    private ActivityAddMemberProfileBinding(View root) {
        // The cast means the layout's root must be a LinearLayout, or inflating throws
        // ClassCastException.
        this.root = (LinearLayout) root;
        this.regularView = root.findViewById(R.id.regular_view);
        this.title = root.findViewById(R.id.title);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // ErrorState searches only inside error_state, so retry_button must sit within that view;
        // if error_state is absent, its constructor throws NullPointerException.
        this.errorState = new ErrorState(root.findViewById(R.id.error_state));
    }

    public static ActivityAddMemberProfileBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is returned unattached, and the
        // caller must add root to the window itself.
        return new ActivityAddMemberProfileBinding(inflater.inflate(R.layout.activity_add_member_profile, null, false));
    }

    /** The error view with its retry button. */
    public static final class ErrorState {
        public final View root;
        public final Button retryButton;

        ErrorState(View root) {
            this.root = root;
            this.retryButton = root.findViewById(R.id.retry_button);
        }
    }
}
