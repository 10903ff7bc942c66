package com.google.firebase

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

import com.dallenia.safepath.family.core.navigation.NavigationHandler
import com.dallenia.safepath.family.core.navigation.NavigatorRegistry
import com.dallenia.safepath.family.core.navigation.settings.PrivacyNavigationHandler
import com.dallenia.safepath.family.core.navigation.settings.ProfileNavigationHandler
import com.dallenia.safepath.family.core.navigation.settings.SettingsNavigationHandler
import com.dallenia.safepath.family.core.navigation.settings.SubscriptionNavigationHandler

/**
 * Subclasses must supply the state, move, release, capture and clamp callbacks. Unless overridden,
 * both range getters return 0 and the edge, reset and selection hooks do nothing.
 */
abstract class b {

    open fun getViewRange(view: View): Int {
        return 0
    }

    open fun getDefaultRange(): Int {
        return 0
    }

    open fun onEdgeEvent(edges: Int, pointerId: Int) {}

    open fun onReset() {}

    open fun onViewSelected(view: View, pointerId: Int) {}

    abstract fun onStateChanged(state: Int)

    abstract fun onViewMoved(view: View, x: Int, y: Int)

    abstract fun onViewReleased(view: View, velocityX: Float, velocityY: Float)

    abstract fun canCapture(view: View, pointerId: Int): Boolean

    abstract fun clampHorizontal(view: View, position: Int): Int

    abstract fun clampVertical(view: View, position: Int): Int

    companion object {

        const val ZERO = 0

        @JvmField
        var mainThread: Thread? = null

        /**
         * Stays null until initNavigation runs.
         */
        @JvmField
        var navigation: NavigatorRegistry? = null

        /**
         * Replaces navigation with a registry of the built-in feature navigators plus the given
         * navigators; a later call discards the earlier registry.
         */
        @JvmStatic
        fun initNavigation(navigators: Set<*>) {
            navigation = NavigatorRegistry(
                linkedSetOf(
                    *arrayOf<NavigationHandler>(
                        com.dallenia.safepath.family.core.navigation.bedtime.BedTimeNavigation(),
                        com.dallenia.safepath.family.core.navigation.drive.DriveNavigator(),
                        com.dallenia.safepath.family.core.navigation.filters.FiltersNavigator(),
                        com.dallenia.safepath.family.core.navigation.internetusage.InternetNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.locationalerts.LocationAlertsNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsNavigation(),
                        com.dallenia.safepath.family.core.navigation.offtime.OffTimeNavigation(),
                        com.dallenia.safepath.family.core.navigation.permissions.PermissionNavigationHandler(),
                        SettingsNavigationHandler(),
                        SubscriptionNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.timelimits.TimeLimitsNavigator(),
                        ProfileNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.devicepasscode.DevicePasscodeNavigator(),
                        PrivacyNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.screentime.ScreenTimeNavigationHandler()
                    )
                ), navigators
            )
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun Float.roundToLong(): Long {
            // The value is widened to Double so Math.round returns a Long, which saturates at the
            // Long range.
            val value = toDouble()
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(value)
        }

        @JvmStatic
        fun placeBelow(set: ConstraintSet, view: View, anchor: View) {
            connectToParentStart(set, view, false)
            connectToParentEnd(set, view, false)
            set.connect(view.id, 4, 0, 4)
            connectTopToBottomOf(set, view, anchor)
            set.setVerticalChainStyle(view.id, 2)
        }

        @JvmStatic
        fun chainThreeCentered(set: ConstraintSet, first: View, second: View, third: View) {
            connectToParentStart(set, first, false)
            connectEndToStartOf(set, first, second)
            set.connect(first.id, 4, 0, 4)
            set.connect(first.id, 3, 0, 3)
            connectStartToEndOf(set, second, first)
            connectEndToStartOf(set, second, third)
            set.connect(second.id, 4, 0, 4)
            set.connect(second.id, 3, 0, 3)
            connectStartToEndOf(set, third, second)
            connectToParentEnd(set, third, false)
            set.connect(third.id, 4, 0, 4)
            set.connect(third.id, 3, 0, 3)
        }

        @JvmStatic
        fun placeAbove(set: ConstraintSet, view: View, anchor: View) {
            connectToParentStart(set, view, false)
            connectToParentEnd(set, view, false)
            set.connect(view.id, 3, 0, 3)
            set.connect(view.id, 4, anchor.id, 3)
            set.setVerticalChainStyle(view.id, 2)
        }

        @JvmStatic
        fun chainTwoBelow(set: ConstraintSet, first: View, second: View, anchor: View) {
            connectToParentStart(set, first, true)
            connectEndToStartOf(set, first, second)
            set.connect(first.id, 4, 0, 4)
            connectTopToBottomOf(set, first, anchor)
            connectStartToEndOf(set, second, first)
            connectToParentEnd(set, second, true)
            set.connect(second.id, 4, 0, 4)
            connectTopToBottomOf(set, second, anchor)
            set.setVerticalChainStyle(first.id, 0)
            set.setVerticalChainStyle(second.id, 0)
        }

        @JvmStatic
        fun chainTwoBelowUnanchored(set: ConstraintSet, first: View, second: View, anchor: View) {
            connectToParentStart(set, first, true)
            connectEndToStartOf(set, first, second)
            connectStartToEndOf(set, second, first)
            connectToParentEnd(set, second, true)
            connectTopToBottomOf(set, first, anchor)
            connectTopToBottomOf(set, second, anchor)
            set.connect(second.id, 4, -1, 4)
            set.connect(first.id, 4, -1, 4)
        }

        @JvmStatic
        fun chainTwoAtTop(set: ConstraintSet, first: View, second: View) {
            connectToParentStart(set, first, true)
            connectEndToStartOf(set, first, second)
            connectStartToEndOf(set, second, first)
            connectToParentEnd(set, second, true)
            set.connect(first.id, 3, 0, 3)
            set.connect(second.id, 3, 0, 3)
            set.connect(first.id, 4, -1, 4)
            set.connect(second.id, 4, -1, 4)
            set.setVerticalChainStyle(first.id, 0)
            set.setVerticalChainStyle(second.id, 0)
        }

        @JvmStatic
        fun connectToParentEnd(set: ConstraintSet, view: View, wrapContent: Boolean) {
            set.connect(view.id, 7, 0, 7)
            set.setHorizontalChainStyle(view.id, if (!wrapContent) 1 else 0)
        }

        @JvmStatic
        fun connectEndToStartOf(set: ConstraintSet, view: View, other: View) {
            set.connect(view.id, 7, other.id, 6)
        }

        @JvmStatic
        fun connectToParentStart(set: ConstraintSet, view: View, wrapContent: Boolean) {
            set.connect(view.id, 6, 0, 6)
            set.setHorizontalChainStyle(view.id, if (!wrapContent) 1 else 0)
        }

        @JvmStatic
        fun connectStartToEndOf(set: ConstraintSet, view: View, other: View) {
            set.connect(view.id, 6, other.id, 7)
        }

        @JvmStatic
        fun connectTopToBottomOf(set: ConstraintSet, view: View, other: View) {
            set.connect(view.id, 3, other.id, 4)
        }
    }
}
