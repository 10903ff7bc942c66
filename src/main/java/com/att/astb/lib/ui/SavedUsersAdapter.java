/*
 * Binds each entry of the activity's saved-user list to a row showing its user ID. The list is
 * read again from activity.getUserInfos() on every count and bind, so the adapter keeps no copy of
 * its own. A tap closes the isClickable gate, then calls activity.fetchToken with the user, an
 * empty string and the row's current position.
 */
package com.att.astb.lib.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.att.astb.lib.IdRes;
import com.att.astb.lib.LayoutRes;
import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;

/**
 * The saved-user picker's rows: each shows a saved user ID; a tap (while clickable) signs that
 * user in by its refresh token. Rows stop taking taps once one is chosen, until the screen returns.
 */
public class SavedUsersAdapter extends RecyclerView.Adapter<SavedUsersAdapter.Holder> {
    private final LoginSavedSelectionActivity activity;
    private final AuthHandler authHandler;
    private final ShapeSecurity shapeSecurity;
    /**
     * Public so the activity can open the gate again; in this class only a tap sets it, and only
     * to false.
     */
    public boolean isClickable = true;

    public SavedUsersAdapter(LoginSavedSelectionActivity activity, AuthHandler authHandler, ShapeSecurity shapeSecurity) {
        this.activity = activity;
        this.authHandler = authHandler;
        this.shapeSecurity = shapeSecurity;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView userId;

        Holder(View itemView) {
            super(itemView);
            userId = itemView.findViewById(IdRes.saveduser_id_holder);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.halo_saved_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final userLogonInfo user = activity.getUserInfos().get(position);
        holder.userId.setText(user.getUserid());
        holder.userId.setOnClickListener(v -> {
            // Drops every tap after the first, double taps included, so one fetch runs at a time.
            if (!isClickable) return;
            isClickable = false;
            // Uses the current adapter position, not the one at bind time, since rows may have
            // shifted since this row was bound.
            activity.fetchToken(user, "", holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return activity.getUserInfos().size();
    }
}
