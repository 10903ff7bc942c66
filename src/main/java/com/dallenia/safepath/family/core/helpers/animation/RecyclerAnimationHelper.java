/*
 * Finds the list items currently backed by view holders that implement AnimatableItem, and keeps a
 * scaled animation duration plus a list of pending items. The duration is computed once in the
 * constructor from the context and the animationDuration argument. collectAnimatableItems is
 * rebuilt on every call from the RecyclerView's current state. pendingItems is a separate list,
 * and SliderAnimatorListener starts its items when its animation begins.
 */
package com.dallenia.safepath.family.core.helpers.animation;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.j0;

import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import java.util.ArrayList;

public final class RecyclerAnimationHelper {

    public final RecyclerView recyclerView;
    public long duration;
    /**
     * Starts empty; in a non-zero mode, SliderAnimatorListener calls startAnimation on each entry
     * here.
     */
    public final ArrayList<AnimatableItem> pendingItems;

    public final ArrayList<AnimatableItem> collectAnimatableItems() {
        ArrayList<AnimatableItem> items = new ArrayList<>();
        RecyclerView recycler = this.recyclerView;
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // With no adapter the count is 0, so the loop never runs and an empty list is returned.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int nextPosition = 0;
        int count = itemCount;
        if (0 < itemCount) {
            do {
                int position = nextPosition;
                ++nextPosition;
                // Returns null for positions that have no laid-out holder, so off-screen positions
                // are skipped along with holders that do not implement AnimatableItem.
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
                AnimatableItem candidate;
                if (holder instanceof AnimatableItem) {
                    candidate = (AnimatableItem) holder;
                } else {
                    candidate = null;
                }

                AnimatableItem item = candidate;
                AnimatableItem found = item;
                if (item != null) {
                    items.add(found);
                }
            } while (nextPosition < count);
        }

        ArrayList<AnimatableItem> result = items;
        return result;
    }

    public RecyclerAnimationHelper(RecyclerView recyclerView, int offsetDialog, int animationDuration) {
        this.recyclerView = recyclerView;
        this.duration = (long) 0;
        this.pendingItems = new ArrayList<>();
        Context context = this.recyclerView.getContext();
        NullChecks.checkNotNullExpression(context, "getContext(...)");
        // The resolved value is scaled by 150/100 before going through roundToLong. For example, a resolved
        // 100 becomes 150.
        this.duration = com.google.firebase.b.roundToLong(j0.I(context, animationDuration) / 100.0F * 150L);
    }
}
