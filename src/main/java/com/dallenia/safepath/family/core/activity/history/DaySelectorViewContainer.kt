/*
 * Shows a date title that opens a horizontal day list, which slides down or back up while an arrow
 * rotates. setUpViews does the setup when a lifecycle callback fires, and only if binding is
 * already assigned. It attaches an adapter sized to the screen width and loads the four
 * animations. bindData fills the list and shows the chosen day's date. Picking a day updates the
 * title, collapses the list, logs an analytics event and passes the day on to daySelectorListener.
 * The open or hidden state is kept on the recycler view itself.
 */
package com.dallenia.safepath.family.core.activity.history

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorAdapter
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorListener
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorState
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.databinding.DaySelectorViewBinding
import com.dallenia.safepath.family.core.helpers.date.DateFormatter
import java.util.Date
import timber.log.Timber

/**
 * Lifecycle observer that also receives day events from the recycler view it sets up.
 */
class DaySelectorViewContainer(
    val appCompatActivity: AppCompatActivity,
    val analyticsTracker: AnalyticsTracker
) : DefaultLifecycleObserver, DaySelectorListener {

    /**
     * Told when a tap on the title opens the list.
     */
    var listener: DaySelectorCallback? = null

    interface DaySelectorCallback {
        fun daySelectorOpen()
        fun daySelectorCollapsed()
    }

    /**
     * Must be assigned before the lifecycle callbacks fire; otherwise setUpViews does nothing, and
     * bindData, showDate and collapse have no views to use.
     */
    lateinit var binding: DaySelectorViewBinding
    /**
     * Must be set before the first day is picked, because onDaySelected forwards to it without a
     * check.
     */
    lateinit var daySelectorListener: DaySelectorListener

    private lateinit var rotateCcwAnimation: Animation
    private lateinit var rotateCw180: Animation
    private lateinit var slideDownAnimation: Animation
    private lateinit var slideUp: Animation

    private var expanded = true

    private fun setUpViews() {
        // Views can only be set up once the binding has been assigned
        if (::binding.isInitialized) {
            binding.titleLinearLayout.setOnClickListener {
                // A tap toggles the list by its current state; a tap in any other state does
                // nothing.
                if (binding.daySelectorRecyclerView.state == DaySelectorState.Hidden) {
                    binding.daySelectorRecyclerView.visibility = View.VISIBLE
                    binding.daySelectorRecyclerView.startAnimation(slideDownAnimation)
                    binding.arrowView.startAnimation(rotateCcwAnimation)
                    listener?.daySelectorOpen()
                } else if (binding.daySelectorRecyclerView.state == DaySelectorState.Showing) {
                    collapse()
                }
            }

            // The screen width in pixels goes to the adapter for item sizing.
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            appCompatActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val recyclerView: DaySelectorRecyclerView = binding.daySelectorRecyclerView
            val widthPixels = displayMetrics.widthPixels
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // With change animations off, rebinding an item updates it in place without a
                // crossfade.
                itemAnimator.supportsChangeAnimations = false
            }
            val adapter = DaySelectorAdapter(recyclerView, widthPixels)
            recyclerView.daySelectorAdapter = adapter
            recyclerView.adapter = adapter

            // Each setup run starts the list hidden, so the first tap opens it.
            binding.daySelectorRecyclerView.visibility = View.GONE
            binding.daySelectorRecyclerView.state = DaySelectorState.Hidden

            // Day taps in the list come back to onDaySelected here.
            binding.daySelectorRecyclerView.listener = this
            // Raised so the open list draws over sibling views.
            binding.daySelectorRecyclerView.bringToFront()
            binding.daySelectorRecyclerView.invalidate()

            slideDownAnimation = AnimationUtils.loadAnimation(appCompatActivity, R.anim.enter_from_above).apply {
                setAnimationListener(SlideDownAnimationListener(this@DaySelectorViewContainer))
            }

            slideUp = AnimationUtils.loadAnimation(appCompatActivity, R.anim.exit_to_above).apply {
                setAnimationListener(SlideUpAnimationListener(this@DaySelectorViewContainer))
            }

            rotateCcwAnimation = AnimationUtils.loadAnimation(appCompatActivity, R.anim.rotate_ccw_180).apply {
                // fillAfter keeps the arrow in its rotated position after the animation ends, so
                // it stays flipped while the list is open.
                fillAfter = true
            }

            rotateCw180 = AnimationUtils.loadAnimation(appCompatActivity, R.anim.rotate_cw_180).apply {
                fillAfter = true
            }
        }
    }

    fun bindData(daySelectorData: DaySelectorData) {
        binding.daySelectorRecyclerView.data = daySelectorData

        // Uses the date of the day at dayIndex, and falls back to the current date when days or
        // that day's date is null.
        val date: Date = daySelectorData.days?.get(daySelectorData.dayIndex)?.date ?: Date()

        showDate(date)
    }

    fun showDate(date: Date) {
        binding.dateTextView.text = DateFormatter.format(date, "d MMMM yyyy")
    }

    fun setTitleVisible(visible: Boolean) {
        if (!visible) {
            // Collapses first, so an open list slides away instead of staying open with no title
            // above it.
            collapse()
        }

        binding.titleLinearLayout.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun collapse() {
        // Only an open list is animated; calling this while hidden has no effect.
        if (binding.daySelectorRecyclerView.state == DaySelectorState.Showing) {
            binding.daySelectorRecyclerView.startAnimation(slideUp)
            binding.arrowView.startAnimation(rotateCw180)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate - %s is activity %s", owner, owner is Activity)

        // Setup here runs only when the observed owner is an Activity.
        if (owner is Activity)
            setUpViews()
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("onStart - %s", owner)
        // Runs setup on every start, which rebuilds the adapter and animations and hides the list
        // again.
        setUpViews()
    }

    /**
     * DaySelectorListener
     * listening to daySelector events and then passing them on
     */
    override fun onDaySelected(day: DaySelectorDay) {
        // The title shows the picked day before the list slides up.
        showDate(day.date)
        collapse()
        //analytics
        val analyticsEvent = AnalyticsEvent()
        analyticsEvent.putParameter("DayOfWeek", com.google.android.gms.dynamite.e.f0(day))
        analyticsEvent.putParameter("Date", androidx.compose.ui.input.key.c.v(day))
        analyticsEvent.putParameter("Title", com.google.android.gms.dynamite.e.g0(day))
        // The event is logged before the day is forwarded to daySelectorListener.
        analyticsTracker.trackEvent("DaySelectorDaySelected", analyticsEvent)
        daySelectorListener.onDaySelected(day)
    }
}
