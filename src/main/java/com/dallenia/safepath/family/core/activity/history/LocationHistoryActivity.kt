/*
 * Shows one profile's events in a RecyclerView for a day chosen from the last seven. onCreate
 * reads the profile id, wires the adapter and the DaySelectorViewContainer, and loads the default
 * day at once. Each onDaySelected cancels earlier loads and asks FamilyEventService for the
 * profile's events from the day's date to one calendar day later. It turns each batch into
 * HistoryItemEntry rows by zipping the profile with its devices, then submits them on the main
 * thread and shows the empty text when there are none. All subscriptions live in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorListener
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.service.FamilyEventService
import com.dallenia.safepath.family.core.databinding.DaySelectorViewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import timber.log.Timber

/** A member's history (the profile card's "see all"): the day selector over the chosen day's events. */
class LocationHistoryActivity : BaseActivity(), DaySelectorListener {
    /**
     * Set from EXTRA_PROFILE_ID in onCreate; 0 when the extra is missing.
     */
    var profileId = 0L
    lateinit var daySelectorViewContainer: DaySelectorViewContainer
    lateinit var familyEventService: FamilyEventService
    val adapter = SliderCardHistoryAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_history)
        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", 0L)
        val app = activityComponent.applicationComponent
        familyEventService = app.familyEventServiceProvider.get()
        findViewById<RecyclerView>(R.id.history_recycler_view).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        daySelectorViewContainer = DaySelectorViewContainer(this, app.analyticsProvider.get())
        // Binding to the whole content view lets the selector's views sit anywhere in the layout.
        daySelectorViewContainer.binding = DaySelectorViewBinding.bind(findViewById(android.R.id.content))
        daySelectorViewContainer.daySelectorListener = this
        lifecycle.addObserver(daySelectorViewContainer)
        val data = DaySelectorData.lastDays(7)
        daySelectorViewContainer.bindData(data)
        // Runs on every create, recreation included, because the loaded rows are not saved across
        // it.
        onDaySelected(data.days!![data.dayIndex])
    }

    /** The events of the day, from its midnight to the next. */
    override fun onDaySelected(day: DaySelectorDay) {
        // Calendar.add keeps the time of day, so over a daylight-saving change the span is 23 or
        // 25 hours rather than 24.
        val end = Calendar.getInstance().apply {
            time = day.date
            add(Calendar.DAY_OF_YEAR, 1)
        }.time
        // clear cancels the earlier day's load, so a slow reply cannot overwrite the newly chosen
        // day; unlike dispose, it leaves the container usable for the add below.
        disposables.clear()
        // The empty list is passed as the service's second argument; each batch of events emitted
        // is turned into rows through entries().
        disposables.add(
            familyEventService.getProfileEvents(profileId.toString(), emptyList(), day.date, end)
                .flatMapSingle { events -> entries(events) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entries ->
                    adapter.submitList(entries)
                    // Set both ways on every result, so the text hides again when a later day has
                    // events.
                    findViewById<View>(R.id.no_events_text_view).visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
                }, { Timber.e(it) })
        )
    }

    /** The rows of the events: each with its device's name and type, the profile's name and its device count. */
    private fun entries(events: List<FamilyEvent<*>>): Single<List<HistoryItemEntry>> {
        val app = activityComponent.applicationComponent
        // The profile and its devices are fetched again for each batch, and zip waits for both. An
        // event whose deviceId matches none of the devices gets an empty device name and a null
        // type.
        return Single.zip(app.profileServiceProvider.get().getAsync(profileId), app.deviceServiceProvider.get().getDevices(profileId)) { profile, devices ->
            events.map { event ->
                val device = devices.firstOrNull { it.id == event.deviceId }
                // devices.size is the profile's full device count, the same in every row.
                HistoryItemEntry(event, device?.name ?: "", device?.type, profile.name ?: "", devices.size)
            }
        }
    }

    override fun onDestroy() {
        // Disposing drops any load still running, so no result reaches the adapter after the
        // screen is gone.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /** The completion of the screen's progress work: the dialog closes. */
        @JvmStatic
        fun onActionRun(activity: LocationHistoryActivity) {
            activity.showProgressDialog(false)
        }
    }
}
