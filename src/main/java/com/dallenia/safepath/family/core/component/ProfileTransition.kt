/*
 * Records each profile cell's width before and after a layout change and, when the widths differ,
 * animates the cell's avatar from the old-to-new width ratio back to full size, keeping its
 * vertical scale equal to its horizontal scale.
 */
package com.dallenia.safepath.family.core.component

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.dallenia.safepath.family.core.component.familyhubprofile.ProfileCellView

/** Family hub: a cell whose size changes between layouts scales its avatar along. */
class ProfileTransition : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(values: TransitionValues) {
        if (values.view is ProfileCellView) {
            values.values[WIDTH] = values.view.width
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val start = startValues?.values?.get(WIDTH) as? Int ?: return null
        val end = endValues?.values?.get(WIDTH) as? Int ?: return null
        // Equal widths need no animation, and a zero width would make the start ratio zero or
        // infinite; e.g. a cell growing from 100 to 200 starts its avatar at scale 0.5.
        if (start == end || start == 0 || end == 0) return null
        val avatar = (endValues.view as ProfileCellView).avatarView
        return ObjectAnimator.ofFloat(avatar, "scaleX", start.toFloat() / end, 1f).apply {
            addUpdateListener { avatar.scaleY = avatar.scaleX }
        }
    }

    private companion object {
        const val WIDTH = "familyhub:ProfileTransition:width"
    }
}
