package com.dallenia.safepath.family.core.activity.history

import android.view.View
import android.view.animation.Animation
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorState

/** The day list slides out: Closing while it moves, then gone and Hidden, and the host is told. */
class SlideUpAnimationListener(private val container: DaySelectorViewContainer) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        container.binding.daySelectorRecyclerView.state = DaySelectorState.Closing
    }

    override fun onAnimationEnd(animation: Animation) {
        container.binding.daySelectorRecyclerView.visibility = View.GONE
        container.binding.daySelectorRecyclerView.state = DaySelectorState.Hidden
        container.listener?.daySelectorCollapsed()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
