package com.dallenia.safepath.family.core.activity.history

import android.view.animation.Animation
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorState

/** The day list slides in: Opening while it moves, Showing once it is in place. */
class SlideDownAnimationListener(private val container: DaySelectorViewContainer) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        container.binding.daySelectorRecyclerView.state = DaySelectorState.Opening
    }

    override fun onAnimationEnd(animation: Animation) {
        container.binding.daySelectorRecyclerView.state = DaySelectorState.Showing
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
