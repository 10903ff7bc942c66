package com.dallenia.safepath.family.core.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dallenia.safepath.family.core.ViewIds

/** The screen's steps as fragments in its fragment_container. */
class FragmentHelper(private val activity: FragmentActivity) {
    enum class FragmentTransition {
        SLIDE_HORIZONTAL
    }

    fun getCurrentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container)

    fun addFragment(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(ViewIds.fragment_container, fragment).commitNow()
    }

    /** The fragment takes the current one's place; the step before stays on the back stack. */
    fun replaceFragment(fragment: Fragment, transition: FragmentTransition) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .replace(ViewIds.fragment_container, fragment)
            .addToBackStack(transition.name)
            .commit()
    }
}
