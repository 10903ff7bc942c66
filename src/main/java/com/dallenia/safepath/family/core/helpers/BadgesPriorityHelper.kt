package com.dallenia.safepath.family.core.helpers

import android.view.View
import android.widget.ImageView

/** Puts a cell's alerts into its badge slots, most urgent first; slots left over are hidden. */
class BadgesPriorityHelper {
    fun applyBadges(badgeViews: List<ImageView>, priorities: List<Int>) {
        val badges = priorities.distinct().sorted().mapNotNull { AlertBadge.byPriority(it) }
        badgeViews.forEachIndexed { index, view ->
            val badge = badges.getOrNull(index)
            if (badge == null) {
                view.visibility = View.GONE
            } else {
                view.setImageResource(badge.icon)
                view.visibility = View.VISIBLE
            }
        }
    }
}
