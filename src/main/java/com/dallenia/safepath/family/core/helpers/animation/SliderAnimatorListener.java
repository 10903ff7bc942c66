/*
 * Animator listener whose work depends on mode. In mode 0 it clears the items list of each
 * animatable view holder when the animation ends. In any other mode it starts every pending item's
 * animation when the animation begins. Both branches read from the shared RecyclerAnimationHelper,
 * so its items must be in place before the animator runs.
 */
package com.dallenia.safepath.family.core.helpers.animation;

import android.animation.Animator;

import com.dallenia.safepath.family.core.adapter.slidercard.viewholder.SliderCardViewHolder;

public final class SliderAnimatorListener implements Animator.AnimatorListener {

    public final RecyclerAnimationHelper animationHelper;

    public final int mode;

    public SliderAnimatorListener(RecyclerAnimationHelper animationHelper, int mode) {
        this.mode = mode;
        this.animationHelper = animationHelper;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                for (AnimatableItem item : this.animationHelper.collectAnimatableItems()) {
                    ((SliderCardViewHolder) item).items.clear();
                }
                break;
            default:
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                break;
            default:
                for (AnimatableItem item : this.animationHelper.pendingItems) {
                    item.startAnimation();
                }
                break;

        }
    }
}
