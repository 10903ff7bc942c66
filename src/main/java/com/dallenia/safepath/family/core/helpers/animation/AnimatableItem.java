/*
 * Contract for list items that RecyclerAnimationHelper collects and whose animations
 * SliderAnimatorListener starts.
 */
package com.dallenia.safepath.family.core.helpers.animation;

public interface AnimatableItem {
    void startAnimation();
    void setAnimationOffset(int pos);
}
