/*
 * Shows a seven-day selector above a container whose fragment is swapped for each chosen day.
 * onCreate binds the DaySelectorViewContainer to the content view and makes this screen its
 * listener and a lifecycle observer. On a fresh start it opens the default day's page; after
 * recreation the fragment manager restores the last page. onDaySelected turns the day into a count
 * of days before today and passes it, with the profile id and the contact flag from the intent, to
 * a new CallAndTextFragment.
 */
package com.dallenia.safepath.family.core.activity.callandtext

import android.os.Bundle
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.history.DaySelectorViewContainer
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorListener
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.databinding.DaySelectorViewBinding
import com.dallenia.safepath.family.core.fragment.callandtext.CallAndTextFragment
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** A member's calls and texts (the profile card's screen): the day selector over the chosen day's page. */
class CallAndTextActivity : BaseActivity(), DaySelectorListener {
    lateinit var daySelectorViewContainer: DaySelectorViewContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_and_text)
        daySelectorViewContainer = DaySelectorViewContainer(this, activityComponent.applicationComponent.analyticsProvider.get())
        // Binding to the whole content view lets the selector's views sit anywhere in this
        // screen's layout.
        daySelectorViewContainer.binding = DaySelectorViewBinding.bind(findViewById(android.R.id.content))
        daySelectorViewContainer.daySelectorListener = this
        lifecycle.addObserver(daySelectorViewContainer)
        val data = DaySelectorData.lastDays(7)
        daySelectorViewContainer.bindData(data)
        // Skipped on recreation, where the restored fragment is already in the container; days!!
        // throws if lastDays gave no list.
        if (savedInstanceState == null) onDaySelected(data.days!![data.dayIndex])
    }

    /** The page of the chosen day, by its days before today. */
    override fun onDaySelected(day: DaySelectorDay) {
        // The date is read in the system zone and counted in whole days: the day before yesterday
        // gives 2, today gives 0.
        val dayOffset = ChronoUnit.DAYS.between(day.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now())
        val page = CallAndTextFragment()
        page.arguments = Bundle().apply {
            putInt("EXTRA_DAY_OFFSET", dayOffset.toInt())
            // A missing profile id is passed on as -1.
            putLong("EXTRA_PROFILE_ID", intent.getLongExtra("EXTRA_PROFILE_ID", -1))
            putBoolean("EXTRA_IS_CONTACT_FEATURE_AVAILABLE", intent.getBooleanExtra("EXTRA_IS_CONTACT_FEATURE_AVAILABLE", false))
        }
        // replace keeps a single page in the container, dropping the previous day's.
        supportFragmentManager.beginTransaction().replace(R.id.call_and_text_container, page).commit()
    }
}
