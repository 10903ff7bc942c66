/*
 * Shows one day of a profile's call or text activity as a graph and a list, with a tab switch
 * between calls and texts. onCreateView reads the day offset, profile and flags from the
 * arguments, builds the tabs and adapter, then calls restoreSelectedTab, which starts
 * loadUsageData. loadUsageData serves cached or fresh events, combines them with usage, contacts
 * and sync state into a CallAndTextModel, and hands the result back through subscriber objects on
 * the main thread. tabState holds the chosen tab and selectedTab copies it, and disposables holds
 * the single active load.
 */
package com.dallenia.safepath.family.core.fragment.callandtext

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.att.securefamilyplus.workers.WorkerFunction
import com.google.android.material.tabs.TabLayout
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.account.AccountFunction
import com.dallenia.safepath.family.core.activity.callandtext.CallAndTextPageListener
import com.dallenia.safepath.family.core.activity.monitoringperiod.MonitoringPeriodAction
import com.dallenia.safepath.family.core.adapter.UsageActivityAdapter
import com.dallenia.safepath.family.core.adapter.UsageActivityListener
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.callandtext.compoundgraph.CompoundGraphData
import com.dallenia.safepath.family.core.component.callandtext.compoundgraph.CompoundGraphType
import com.dallenia.safepath.family.core.data.model.callandtext.CallAndTextModel
import com.dallenia.safepath.family.core.data.model.callandtext.ContactSyncState
import com.dallenia.safepath.family.core.data.model.callandtext.EmptyUsageDataHolder
import com.dallenia.safepath.family.core.data.model.callandtext.PhoneActivityEventsEntity
import com.dallenia.safepath.family.core.data.model.callandtext.UsageViewModelHelper
import com.dallenia.safepath.family.core.data.remote.PhoneActivityApi
import com.dallenia.safepath.family.core.data.repository.PhoneActivityRepositoryFunction
import com.dallenia.safepath.family.core.data.service.ContactService
import com.dallenia.safepath.family.core.data.service.PhoneActivityCacheConsumer
import com.dallenia.safepath.family.core.data.service.PhoneActivityDataType
import com.dallenia.safepath.family.core.data.service.PhoneActivityService
import com.dallenia.safepath.family.core.data.service.PhoneActivityServiceFunction
import com.dallenia.safepath.family.core.databinding.FragmentCallAndTextPageBinding
import com.dallenia.safepath.family.core.geofence.DrawableHelper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.utils.Constants
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject

class CallAndTextFragment() : BaseCallAndTextFragment(), TabLayout.OnTabSelectedListener, UsageActivityListener,
    CallAndTextPageListener {
    private lateinit var binding: FragmentCallAndTextPageBinding

    private val disposables = CompositeDisposable()
    /**
     * Stays at this default until onCreateView reads EXTRA_PROFILE_ID, which itself falls back to
     * -1 when the key is absent.
     */
    private var profileId: Long = Constants.UNKNOWN_PROFILE_ID.toLong()

    private val viewModel: CallAndTextViewModel by viewModels()

    /**
     * Number of days before today that this page shows: 0 is today and 1 is yesterday.
     */
    private var dayOffset: Int = 0

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private var showTexts: Boolean = false

    private val tabState = CallAndTextTabState(CallAndTextTab.CALLS)
    /**
     * Copy of tabState.selectedTab, refreshed in restoreSelectedTab; loadUsageData and
     * showEmptyState read this copy.
     */
    private var selectedTab = tabState.selectedTab

    /**
     * The order here is the tab order in the TabLayout, so a tab's position indexes this list.
     */
    private val tabs = arrayListOf(CallAndTextTab.CALLS, CallAndTextTab.TEXT)

    private var contactFeatureAvailable = false

    private val phoneActivityEvents = PhoneActivityEventsEntity()
    private lateinit var adapter: UsageActivityAdapter

    override fun onPageReset() {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A position outside tabs ends the call with no state change.
        val tabTitle = if (tab.position < tabs.size && tab.position >= 0) tabs[tab.position] else return
        // Returning on the current tab stops a loop, because restoreSelectedTab calls
        // tab.select(), and onCreateView adds a preselected tab, which can call back here with the
        // tab already in state.
        if (tabTitle == tabState.selectedTab) {
            return
        }
        tabState.selectedTab = tabTitle
        restoreSelectedTab()
        if (tabState.selectedTab == CallAndTextTab.CALLS) {
            analytics.trackEvent("CallTextCallTabBtn")
        } else {
            analytics.trackEvent("CallTextTextTabBtn")
        }
    }

    /**
     * Do nothing.
     *
     * @param tab The [TabLayout.Tab] that was unselected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /**
     * Do nothing.
     *
     * @param tab The [TabLayout.Tab] that was reselected.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    fun restoreSelectedTab() {
        selectedTab = tabState.selectedTab
        // Uses the enum ordinal as the tab position, so the enum order has to match the order of
        // tabs.
        val tabPosition = selectedTab.ordinal
        val tab = binding.tabLayout.getTabAt(tabPosition)
        if (tab != null) {
            val updateSelectedTabView = true
            val updateIndicatorPosition = true
            binding.tabLayout.setScrollPosition(tabPosition, 0f, updateSelectedTabView, updateIndicatorPosition)
            tab.select()
        }
        // Every tab restore reloads the data, using the cache when it is still valid.
        loadUsageData(forceRefresh = false)
    }

    fun hideLoading() {
        binding.loadingContent.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
    }

    fun loadUsageData(forceRefresh: Boolean) {
        val usageView = viewModel

        // Worked example with dayOffset 2: start is midnight two days ago, and end is midnight
        // minus (2 - 1) days minus one second, so 23:59:59 on that same day.
        val daysBeforeToday = dayOffset

        val devices = usageView.deviceService.getDevices(profileId)!!
        val (device, status) = usageView.carrierDeviceHelper.getCarrierDeviceInfo(devices)

        // When no carrier device is found, a single placeholder carrying the lookup status is
        // emitted, and no network or cache call is made.
        val usageData: Observable<*> = if (device == null) {
            Observable.just(EmptyUsageDataHolder(status))
        } else {
            val startTime = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
                .minusDays(daysBeforeToday.toLong()).toInstant()
            val endTime = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
                .minusDays(daysBeforeToday - 1L).minusSeconds(1L).toInstant()

            val udid = device.id
            val activityService = usageView.usageService as PhoneActivityService
            val from = PhoneActivityService.normalizeInstant(startTime)
            val to = PhoneActivityService.normalizeInstant(endTime)
            val cacheKey = PhoneActivityService.buildCacheKey(udid, PhoneActivityDataType.EVENTS, from, to)
            // The key is built from the normalized bounds, so requests for the same day and device
            // share one cache entry.
            val cachedEvents = activityService.cache[cacheKey] as PhoneActivityEventsEntity?

            // Cached events are used unless a refresh is forced or the cache entry has expired
            val activityEvents = if (!forceRefresh && !activityService.isCacheExpired(cacheKey) && cachedEvents != null) {
                Observable.just(cachedEvents)
            } else {
                // The timestamp is stored before the request is sent, so the entry's expiry counts
                // from request time and not from when the response arrives.
                activityService.cacheTimestamps[cacheKey] = System.currentTimeMillis()
                val repository = activityService.repository
                val response = (repository.remoteDataSource as PhoneActivityApi)
                    .getActivityEvents(udid, from, to, null)
                val events = response.map(PhoneActivityRepositoryFunction(repository, 0))
                val checkedEvents = events.map(WorkerFunction(18))
                checkedEvents.map(PhoneActivityServiceFunction.EVENTS_MAPPER).toObservable()
                    .doOnNext(PhoneActivityCacheConsumer(activityService, cacheKey, 1))
            }

            // The events are passed through a filter built with the contact-feature flag and the
            // view model, then combined below.
            val filteredEvents = activityEvents.map(AccountFunction(contactFeatureAvailable, usageView, 4))
            // the chart's counts: the seven days up to today (the days it labels), whichever day is listed
            val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
            // This usage query always covers today, from 00:00 to 23:59:59, whatever dayOffset is.
            val phoneUsage = activityService.getPhoneUsage(device.id, today.toInstant(), today.plusDays(1).minusSeconds(1).toInstant(), forceRefresh)
            val contactsService = usageView.contactsService as ContactService
            val contacts = if (contactFeatureAvailable) {
                contactsService.getContacts(device.id)
            } else {
                // Without the contact feature an empty list stands in for contacts, so
                // combineLatest still gets a first item from this source and can emit.
                Observable.just(emptyList<Any>())
            }
            // The sync state is fixed at HIDE, so the combined stream emits again only when
            // contacts, events or usage change.
            val syncState = Observable.just(ContactSyncState.HIDE)

            // Contacts, activity events, usage and sync state are combined into one model
            Observable.combineLatest(
                contacts,
                filteredEvents,
                phoneUsage,
                syncState,
                UsageDataCombiner(usageView, selectedTab, status)
            ).map(UsageModelMapper.INSTANCE)
        }

        // Clearing first cancels any load still running, so an older result cannot replace a newer
        // one on screen.
        disposables.clear()
        // The work runs on the io scheduler and results are delivered on the main thread; the
        // subscribe, complete, next and error callbacks are objects that refer back to this
        // fragment.
        val disposable = usageData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(CallAndTextFragmentConsumer(this, 1))
            .doOnComplete(MonitoringPeriodAction(this, 26))
            .subscribe(CallAndTextFragmentConsumer(this, 2), CallAndTextFragmentConsumer(this, 3))
        disposables.add(disposable)
    }

    fun showModel(model: CallAndTextModel) {
        // Only GraphAndActivityModel fills the header, graph and list; for other models only the
        // visibility changes at the end are applied.
        if (model is CallAndTextModel.GraphAndActivityModel) {
            when (model.graphType) {
                CompoundGraphType.CALLS ->
                    binding.listSectionHeader.setTitle(getString(R.string.activity_tab_call_content_title))
                CompoundGraphType.TEXTS ->
                    binding.listSectionHeader.setTitle(getString(R.string.activity_tab_text_content_title))
                else -> binding.listSectionHeader.setTitle(null)
            }
            binding.listSectionHeader.setSubtitle(null)
            binding.listSectionHeader.setSecondaryActionVisible(false)
            binding.graph.apply {
                visibility = View.VISIBLE
                setData(
                    CompoundGraphData(
                        UsageViewModelHelper.toUsageViewModel(model.graphData),
                        model.graphType,
                        model.dayOffset,
                        model.graphType == CompoundGraphType.TEXTS
                    )
                )
                setInfoIconClickListener(GraphInfoIconClickListener(this@CallAndTextFragment))
            }

            adapter.submitList(model.usageActivity)
        }

        // Every call hides noData, so a caller that wants the empty message must set it again
        // afterwards.
        binding.noData.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.graphParent.visibility = View.VISIBLE
    }

    fun showEmptyState(contactFeatureAvailable: Boolean) {
        // Renders an empty model for the current tab first and then shows noData, because
        // showModel hides it.
        showModel(CallAndTextModel.GraphAndActivityModel(graphType = selectedTab.graphType, dayOffset = dayOffset))
        binding.noData.visibility = View.VISIBLE
        // The graph stays visible for an empty day only when the contact feature is available.
        binding.graph.visibility = if (contactFeatureAvailable) View.VISIBLE else View.GONE
        binding.separatorLine.visibility = if (contactFeatureAvailable) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentCallAndTextPageBinding.inflate(inflater, container, false).also { binding = it }.root.also {
            // The arguments are read before the adapter is built below, because the adapter is
            // given contactFeatureAvailable.
            arguments?.run {
                dayOffset = getInt("EXTRA_DAY_OFFSET")
                profileId = getLong("EXTRA_PROFILE_ID", -1)
                val profile = viewModel.profileService.getProfile(profileId)
                profile?.name
                showTexts = getBoolean("EXTRA_SHOW_TEXTS", false)
                contactFeatureAvailable = getBoolean("EXTRA_IS_CONTACT_FEATURE_AVAILABLE")
            }

            ViewCompat.setAccessibilityHeading(binding.listSectionHeader, true)
            binding.parentContainer.rotationY = 180F
            // The listener is registered before tabs are added, so adding a preselected tab can
            // reach onTabSelected, where it returns early because the tab already matches
            // tabState.
            binding.tabLayout.addOnTabSelectedListener(this)
            binding.listSectionHeader.let {
                it.h(false)
                val context = it.context
                // Resolve the theme's accent color for the secondary action text
                val typedValue = TypedValue()
                // Resolves colorAccent from the current theme to a color resource id, which is
                // then converted to a color.
                context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                it.setSecondaryActionTextColor(ContextCompat.getColor(context, typedValue.resourceId))
            }

            binding.swipeRefresh.setOnRefreshListener(androidx.room.rxjava3.a(this, 16))
            adapter = UsageActivityAdapter(apptentive.com.android.ui.h(19)).also {
                it.listener = this
                it.isContactFeatureAvailable = contactFeatureAvailable
            }
            with(binding.recyclerView) {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(activity)
                adapter = this@CallAndTextFragment.adapter
                val divider = DrawableHelper.getDrawable(context, R.drawable.horizontal_divider)!!
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(divider) })
            }

            // EXTRA_SHOW_TEXTS only sets the starting tab; the user can still switch tabs
            // afterwards.
            if (showTexts) {
                tabState.selectedTab = CallAndTextTab.TEXT
            }
            // Tabs are rebuilt from scratch so repeated view creation does not add duplicates.
            binding.tabLayout.removeAllTabs()
            for (tabTitle in tabs) {
                // A tab is added as selected only when its title resource matches the tab in
                // tabState, so exactly one tab starts selected.
                val selectTabPosition = when (tabTitle.titleRes == tabState.selectedTab.titleRes) {
                    true -> true
                    else -> false
                }
                with(binding.tabLayout) {
                    addTab(newTab().setText(tabTitle.titleRes), selectTabPosition)
                }
            }
            // Moves the indicator to the chosen tab and starts the first data load.
            restoreSelectedTab()
        }
    }

    override fun onDestroyView() {
        // Cancels any load still running so its callbacks never reach a view binding that has been
        // torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
