package com.dallenia.safepath.family.core.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dallenia.safepath.family.core.ViewIds

/** The screen's steps as fragments in its fragment_container. */
class FragmentHelper(private val activity: FragmentActivity) {
    fun currentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container)

    fun add(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(ViewIds.fragment_container, fragment).commitNow()
    }
}
