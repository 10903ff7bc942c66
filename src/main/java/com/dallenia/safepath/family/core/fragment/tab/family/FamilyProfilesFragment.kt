/*
 * Shows one page of family profiles as a grid of profile cells inside a ConstraintLayout and keeps
 * those cells current. Reloads come from onResume and from refreshSubject, which is fed by
 * EventBus data-change events and by a delayed refresh that a device-updating event schedules.
 * Every reload goes through loadProfiles, which fetches the page, reuses or creates one cell per
 * profile, removes cells whose profile is gone, and then positions the remaining cells according
 * to how many there are. Cells are filled asynchronously by bindProfileView, while
 * updateDeviceState rebinds a single cell with a location fetch state. All subscriptions share one
 * CompositeDisposable, which is cleared when the view is destroyed and disposed with the fragment.
 */
package com.dallenia.safepath.family.core.fragment.tab.family

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider

import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.component.ProfileTransition
import com.dallenia.safepath.family.core.component.familyhubprofile.ProfileCellView
import com.dallenia.safepath.family.core.component.familyhubprofile.ProfileInteractionListener
import com.dallenia.safepath.family.core.component.familyhubprofile.LocationFetchState
import com.dallenia.safepath.family.core.data.service.DefaultProfileService
import com.dallenia.safepath.family.core.databinding.FragmentProfileViewBinding
import com.dallenia.safepath.family.core.event.DeviceStatusEvent
import com.dallenia.safepath.family.core.event.DeviceUpdatingEvent
import com.dallenia.safepath.family.core.geofence.applyObservableSchedulers
import com.dallenia.safepath.family.core.geofence.applySchedulers
import com.dallenia.safepath.family.core.geofence.childrenRecursive
import com.dallenia.safepath.family.core.helpers.LayoutHelper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices
import com.dallenia.safepath.family.shared.events.DataChangedEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the transition listener so that the end of the fade in transitionSet can remove
 * hidden cells; every created cell gets this fragment as its interaction listener, and that
 * callback does nothing.
 */
class FamilyProfilesFragment : Hilt_FamilyProfilesFragment(), ProfileInteractionListener, androidx.transition.Transition.TransitionListener {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var glideRequestManager: com.bumptech.glide.RequestManager

    @Inject
    lateinit var layoutHelper: LayoutHelper

    /**
     * Non-null only between onCreateView and onDestroyView; the many !! reads below assume calls
     * happen inside that window.
     */
    private var binding: FragmentProfileViewBinding? = null

    /**
     * Cell size in pixels; stays zero until the root's first layout sets it in onCreateView, so a
     * cell created before then is constrained to zero size.
     */
    private var rowHeight: Int = 0
    private var columnWidth: Int = 0

    /**
     * Read only by arrangeProfileViews to decide whether a transition runs; it is separate from
     * the parameter of the same name that loadProfiles passes along.
     */
    private var animateChanges: Boolean = false
    /**
     * When set, a loaded result is still stored in profiles but the cells are left untouched.
     */
    private var paused: Boolean = false
    private var attached: Boolean = false
    /**
     * True until the first arrangement has been applied, so the initial placement of cells is not
     * animated.
     */
    private var firstLoad: Boolean = true

    /**
     * Last list loaded for this page; the profile-data rebind in loadProfiles walks it to find
     * cells to refresh.
     */
    private var profiles: List<ProfileWithDevices> = emptyList()

    /**
     * Resolved on first use and scoped to this fragment, so it survives view recreation within the
     * same fragment.
     */
    private val viewModel: FamilyProfilesViewModel by lazy { ViewModelProvider(this)[FamilyProfilesViewModel::class.java] }

    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * The three transitions run together for 600 ms with ease-in-out timing, animating cell
     * bounds, the custom profile transition and fades of cells that appear or disappear.
     */
    private val transitionSet =
        androidx.transition.TransitionSet().apply {
            addTransition(androidx.transition.ChangeBounds())
            addTransition(ProfileTransition())
            val fade: androidx.transition.Transition = androidx.transition.Fade()
            // Only the fade reports to this fragment, so onTransitionEnd fires when the fade
            // finishes, not when the whole set finishes.
            fade.addListener(this@FamilyProfilesFragment)
            addTransition(fade)
            setDuration(600L)
            setInterpolator(AccelerateDecelerateInterpolator())
        }

    /**
     * Each emission leads to loadProfiles(true) through the subscription made in onCreateView; a
     * PublishSubject does not replay, so emissions while no view subscription exists are lost.
     */
    private val refreshSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Unit>()
    /**
     * Guards against stacking delayed refreshes; it is cleared when the runnable fires and in
     * onStop.
     */
    private var refreshScheduled = false
    private val refreshRunnable = Runnable {
        refreshScheduled = false
        refreshSubject.onNext(Unit)
    }
    /**
     * Posting to the main looper keeps refreshScheduled on the main thread, the same thread the
     * EventBus MAIN subscribers and lifecycle callbacks use.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Example: three updating events within 20 seconds schedule a single refresh, 20 seconds after
     * the first one, yet each marks its device's cell as UPDATING right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceStatusEvent) {
        val actionRequired = event is DeviceUpdatingEvent

        if (actionRequired) {
            if (!refreshScheduled) {
                refreshScheduled = true
                handler.postDelayed(refreshRunnable, TimeUnit.SECONDS.toMillis(20))
            }

            updateDeviceState(event.device, LocationFetchState.UPDATING)
        } else {
            updateDeviceState(event.device, LocationFetchState.UPDATED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DataChangedEvent) {
        // Only these reasons trigger a full reload; any other reason is ignored.
        when (event.reason) {
            "DEVICES_REFRESHED",
            "HOME_BASE_ONLINE",
            "SAFEZONES_REFRESHED",
            "PROFILE_DELETED",
            "PROFILES_REFRESHED",
            "ACCOUNT_REFRESHED" -> {
                refreshSubject.onNext(Unit)
            }
        }
    }

    private fun loadProfiles(animateChanges: Boolean) {
        // Records an event on every load, so each refresh is counted.
        viewModel.issueTracker.trackEvent("FamilyViewUpdateProfilesLoopIssue")

        // Example: EXTRA_PAGE is 2 but only two pages exist, so getOrElse yields an empty list and
        // every cell on this page is removed.
        val page = arguments?.getInt("EXTRA_PAGE", DEFAULT_PAGE) ?: DEFAULT_PAGE
        val profilesSingle = viewModel.getProfilePages(true).map(
            { pages: List<List<ProfileWithDevices>> -> pages.getOrElse(page) { emptyList() } }
        ).applySchedulers(viewModel.schedulerProvider)
        val profilesObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<List<ProfileWithDevices>>(
            { result ->
                profiles = result

                // Cell changes need a live root; if the view is already gone, the result is only
                // stored.
                if (!paused) {
                    attached = true
                    val container = binding?.root
                    if (container != null) {
                        val views = mapViewsByProfileId()
                        val addedViews = addProfileViews(profiles, views)
                        // These are cells whose profile is no longer on the page; they are
                        // detached at once, without an animation.
                        val removedViews = views.values - addedViews
                        for (view in removedViews) {
                            container.removeView(view)
                        }

                        // Deferred to a later main-thread message so the newly added cells are
                        // attached before constraints are computed and applied.
                        container.post {
                            arrangeProfileViews(addedViews, animateChanges)
                            firstLoad = false
                        }
                    }
                }
            },
            {
                timber.log.Timber.e(it)
            })
        profilesSingle.subscribe(profilesObserver)
        // Kept so that clearing or disposing the composite cancels a pending load.
        disposables.add(profilesObserver)

        // Once profile data arrives, every cell still matching a profile in the last loaded list
        // is rebound; profiles without a cell are skipped.
        // Delivered on the main thread, where the cells are touched.
        val profileDataSingle = (viewModel.profileService as DefaultProfileService).getProfileData().map(
            { _ -> Unit }
        ).applySchedulers(viewModel.schedulerProvider)
        // Errors go to RxJava's global error handler instead of being logged here.
        val profileDataObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Unit>(
            {
                val views = mapViewsByProfileId()
                for (profileWithDevices in profiles) {
                    val view = views[profileWithDevices.profile.id] ?: continue
                    bindProfileView(view, profileWithDevices, null)
                }
            },
            io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
        )
        profileDataSingle.subscribe(profileDataObserver)
        disposables.add(profileDataObserver)
    }

    /**
     * Positions cells purely by their index in addedViews, which follows the order of the loaded
     * profile list.
     */
    private fun arrangeProfileViews(addedViews: List<View>, animateChanges: Boolean) {
        val constraints = androidx.constraintlayout.widget.ConstraintSet()
        // Cloning starts from the layout's current constraints, so settings made in
        // addProfileViews, such as cell size, carry over.
        constraints.clone(binding!!.root)

        // The transition runs only after the first load and only while the animateChanges field is
        // false. Starting it before applyTo lets it capture the old state and animate to the new
        // one.
        if (!firstLoad && !this.animateChanges) {
            androidx.transition.TransitionManager.beginDelayedTransition(binding!!.root, transitionSet)
        }

        // show newly added views and hide removed views
        for (view in profileViews) {
            val visibility = if (view in addedViews) View.VISIBLE else View.GONE
            constraints.setVisibility(view.id, visibility)
            // Resets every cell to a centred horizontal bias before the per-count rules run; the
            // single-cell animated branch then moves it to 0.166.
            constraints.setHorizontalBias(view.id, 0.5f)
        }

        // Each count from zero to seven has its own arrangement, chosen by the animateChanges
        // parameter. With more than seven cells, visibility and bias are still set but no
        // placement is applied.
        when (addedViews.size) {
            0 -> { /* NOP */ }
            1 -> {
                val view = addedViews[0]
                if (animateChanges) {
                    com.google.firebase.b.connectToParentStart(constraints, view, true)
                    constraints.connect(view.id, 3, 0, 3)
                    constraints.connect(view.id, 4, -1, 4)
                    constraints.connect(view.id, 7, 0, 7)
                    constraints.setVerticalChainStyle(view.id, 2)
                    constraints.setHorizontalBias(view.id, 0.166f)
                } else {
                    com.google.firebase.b.connectToParentStart(constraints, view, false)
                    com.google.firebase.b.connectToParentEnd(constraints, view, false)
                    constraints.connect(view.id, 3, 0, 3)
                    constraints.connect(view.id, 4, 0, 4)
                }
            }
            2 -> {
                if (animateChanges) {
                    com.google.firebase.b.chainTwoAtTop(constraints, addedViews[0], addedViews[1])
                } else {
                    com.google.firebase.b.placeAbove(constraints, addedViews[0], addedViews[1])
                    com.google.firebase.b.placeBelow(constraints, addedViews[1], addedViews[0])
                }
            }
            3 -> {
                if (animateChanges) {
                    com.google.firebase.b.chainTwoAtTop(constraints, addedViews[0], addedViews[1])
                    constraints.connect(addedViews[2].id, 7, addedViews[0].id, 7)
                    constraints.connect(addedViews[2].id, 6, addedViews[0].id, 6)
                    com.google.firebase.b.connectTopToBottomOf(constraints, addedViews[2], addedViews[0])
                    constraints.connect(addedViews[2].id, 4, -1, 4)
                } else {
                    val view = addedViews[1]
                    val topView = addedViews[0]
                    val bottomView = addedViews[2]
                    com.google.firebase.b.connectToParentStart(constraints, view, false)
                    com.google.firebase.b.connectToParentEnd(constraints, view, false)
                    constraints.connect(view.id, 4, topView.id, 3)
                    com.google.firebase.b.connectTopToBottomOf(constraints, view, bottomView)
                    com.google.firebase.b.placeAbove(constraints, addedViews[0], addedViews[1])
                    com.google.firebase.b.placeBelow(constraints, addedViews[2], addedViews[1])
                }
            }
            4 -> {
                if (animateChanges) {
                    com.google.firebase.b.chainTwoAtTop(constraints, addedViews[0], addedViews[1])
                    com.google.firebase.b.chainTwoBelowUnanchored(constraints, addedViews[2], addedViews[3], addedViews[0])
                } else {
                    val view = addedViews[1]
                    val otherView = addedViews[2]
                    com.google.firebase.b.connectToParentStart(constraints, view, false)
                    com.google.firebase.b.connectEndToStartOf(constraints, view, otherView)
                    constraints.connect(view.id, 4, 0, 4)
                    constraints.connect(view.id, 3, 0, 3)
                    com.google.firebase.b.connectStartToEndOf(constraints, otherView, view)
                    com.google.firebase.b.connectToParentEnd(constraints, otherView, false)
                    constraints.connect(otherView.id, 4, 0, 4)
                    constraints.connect(otherView.id, 3, 0, 3)
                    com.google.firebase.b.placeAbove(constraints, addedViews[0], addedViews[1])
                    com.google.firebase.b.placeBelow(constraints, addedViews[3], addedViews[2])
                }
            }
            5 -> {
                if (animateChanges) {
                    com.google.firebase.b.chainTwoAtTop(constraints, addedViews[0], addedViews[1])
                    com.google.firebase.b.chainTwoBelowUnanchored(constraints, addedViews[2], addedViews[3], addedViews[0])
                    com.google.firebase.b.connectTopToBottomOf(constraints, addedViews[4], addedViews[2])
                    constraints.connect(addedViews[4].id, 6, addedViews[2].id, 6)
                    constraints.connect(addedViews[4].id, 7, addedViews[2].id, 7)
                    constraints.connect(addedViews[4].id, 4, 0, 4)
                } else {
                    com.google.firebase.b.chainThreeCentered(constraints, addedViews[2], addedViews[0], addedViews[3])
                    com.google.firebase.b.placeAbove(constraints, addedViews[1], addedViews[0])
                    com.google.firebase.b.placeBelow(constraints, addedViews[4], addedViews[0])
                }
            }
            6 -> {
                if (animateChanges) {
                    com.google.firebase.b.chainTwoAtTop(constraints, addedViews[0], addedViews[1])
                    com.google.firebase.b.chainTwoBelowUnanchored(constraints, addedViews[2], addedViews[3], addedViews[0])
                    com.google.firebase.b.chainTwoBelow(constraints, addedViews[4], addedViews[5], addedViews[2])
                } else {
                    com.google.firebase.b.chainThreeCentered(constraints, addedViews[2], addedViews[0], addedViews[3])
                    com.google.firebase.b.placeAbove(constraints, addedViews[1], addedViews[0])
                    com.google.firebase.b.chainTwoBelow(constraints, addedViews[4], addedViews[5], addedViews[0])
                }
            }
            // Seven cells use one arrangement whatever the value of animateChanges.
            7 -> {
                com.google.firebase.b.chainThreeCentered(constraints, addedViews[3], addedViews[0], addedViews[4])
                com.google.firebase.b.chainTwoAtTop(constraints, addedViews[2], addedViews[1])
                com.google.firebase.b.chainTwoBelow(constraints, addedViews[5], addedViews[6], addedViews[0])
            }
        }

        // Applying the set ends the delayed transition begun above, if one was started.
        constraints.applyTo(binding!!.root)
    }

    /**
     * Returns the cells in profile order, reusing existing cells by profile id and creating the
     * rest; arrangeProfileViews relies on that order.
     */
    private fun addProfileViews(profiles: List<ProfileWithDevices>, currentViews: Map<Long?, ProfileCellView>): List<View> {
        val addedViews = mutableListOf<View>()
        val constraints = androidx.constraintlayout.widget.ConstraintSet()
        constraints.clone(binding!!.root)

        for (profileWithDevices in profiles) {
            val profileView = currentViews[profileWithDevices.profile.id]
            if (profileView != null) {
                // profile view already exists, bind/update it and add it to the active collection
                bindProfileView(profileView, profileWithDevices, null)
                addedViews.add(currentViews.getValue(profileWithDevices.profile.id))
                continue
            }
            // Without a context the profile gets no cell and is left out of the result.
            context?.let { context ->
                ProfileCellView(context).also {
                    it.id = View.generateViewId()
                    bindProfileView(it, profileWithDevices, null)
                    it.profileInteractionListener = this
                    // Index 0 places the new cell first among the root's children.
                    binding!!.root.addView(it, 0)

                    addedViews.add(it)
                    // Uses the size computed from the root's layout: one third of its height and
                    // one third of its padded width.
                    constraints.constrainWidth(it.id, columnWidth)
                    constraints.constrainHeight(it.id, rowHeight)
                    // wide is true only when the page holds a single profile. founderProfile
                    // compares the cell's current device profile id with its own profile id, and
                    // the two together choose the vertical anchors and margins below.
                    val wide = profiles.size == 1
                    val founderProfile = it.currentDevice?.profileId != null &&
                                         it.currentDevice?.profileId == it.profileWithDevices?.profile?.id
                    // New cells start hidden and appear only when arrangeProfileViews marks them
                    // VISIBLE.
                    constraints.setVisibility(it.id, View.GONE)
                    com.google.firebase.b.connectToParentStart(constraints, it, false)
                    com.google.firebase.b.connectToParentEnd(constraints, it, false)
                    constraints.connect(it.id, 4, if (founderProfile && !wide) -1 else 0, 4, if (founderProfile && !wide) 0 else it.height / 2)
                    constraints.connect(it.id, 3, if (wide) 0 else -1, 3, if (wide) 0 else it.height / 2)
                    // Applied once per new cell, so each later cell's clone in arrangeProfileViews
                    // already includes it.
                    constraints.applyTo(binding!!.root)
                }
            }
        }

        return addedViews.toList()
    }

    /**
     * Recomputed on every read by scanning the root's children recursively, so it reflects cells
     * added or removed since the last read.
     */
    private val profileViews: List<ProfileCellView>
        get() {
            val constraintLayout = binding!!.root
            return constraintLayout.childrenRecursive.toList().filterIsInstance<ProfileCellView>()
        }

    /**
     * If two cells share a profile id, the one found last wins; cells without a bound profile all
     * collapse under the null key.
     */
    private fun mapViewsByProfileId(): Map<Long?, ProfileCellView> = profileViews.associateBy {
        it.profileWithDevices?.profile?.id
    }

    /**
     * device.profileId must be non-null; the !! throws while the request is being built, before
     * anything is subscribed.
     */
    private fun updateDeviceState(device: Device, updateState: LocationFetchState) {
        val profileObservable = (viewModel.profileService as DefaultProfileService)
            .getAsync(device.profileId)

        val devicesObservable = viewModel.deviceService
            .getDevices(device.profileId!!)
            .map(viewModel::toFamilyDevices)

        // The cell is rebound only when both the profile and its devices arrive. If either fails,
        // the error is logged and the cell keeps its previous state.
        val observable = io.reactivex.rxjava3.core.Single.zip(
            profileObservable,
            devicesObservable,
            { profile: Profile, devices: List<Device> ->
                ProfileWithDevices(profile, devices)
            }
        ).applySchedulers(schedulerProvider)
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<ProfileWithDevices>(
            { profileWithDevices ->
                // find the view to bind the update
                val view = profileViews.firstOrNull {
                    // Only the first cell with a matching profile id is rebound.
                    it.profileWithDevices?.profile?.id == profileWithDevices.profile.id
                }
                if (view != null) {
                    bindProfileView(view, profileWithDevices, updateState)
                }
            },
            {
                timber.log.Timber.e(it)
            })
        observable.subscribe(observer)

        disposables.add(observer)
    }

    /**
     * Fetches profile data, computes a CellState from it inside map, and then binds the cell.
     * Passing null for updateState leaves the fetch state unspecified.
     */
    private fun bindProfileView(view: ProfileCellView, profileWithDevices: ProfileWithDevices, updateState: LocationFetchState?) {
        val profile = profileWithDevices.profile
        // A profile with no entry in profileLabels is bound with an empty label list.
        val labels = viewModel.profileLabels[profileWithDevices.profile.id] ?: emptyList()

        val bindObservable = (viewModel.profileService as DefaultProfileService).getProfileData().map(
            { data -> viewModel.loadProfileState(profile, labels, data) }
        ).applySchedulers(viewModel.schedulerProvider)
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<FamilyProfilesViewModel.CellState>(
            { state ->
                view.bind(profileWithDevices, state.currentDevice, state.deviceStatusHelper, glideRequestManager,
                    state.showStatus, state.showPermissionsAlert, state.showInternetPausedAlert, state.online,
                    state.showLowBatteryAlert, state.showMissingLocationPermissionAlert, state.deviceHelper,
                    state.deviceHelperService, state.profileLocationDeviceHelper, state.activeUserContext,
                    state.clientConfigurationService, updateState)
            },
            io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
        )
        bindObservable.subscribe(observer)

        // Each bind adds a disposable that stays in the composite until onDestroyView clears it or
        // onDestroy disposes it.
        disposables.add(observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_view, container, false)
            ?: throw NullPointerException("rootView")
        val layout = view as ConstraintLayout
        binding = FragmentProfileViewBinding(layout, 1)

        // calculate the expected size of the profile cells
        layout.doOnLayout {
            // Example: a root 900 px tall and 1080 px wide with 30 px start and end padding gives
            // rows of 300 px and columns of (1080 - 60) / 3 = 340 px.
            rowHeight = binding!!.root.height / 3
            columnWidth =
                (binding!!.root.width - binding!!.root.paddingStart - binding!!.root.paddingEnd) / 3
        }

        // The timestamp is not used by the subscriber; each emission just triggers an animated
        // reload.
        val refreshObservable = refreshSubject
            .timestamp(TimeUnit.MILLISECONDS)
            .applyObservableSchedulers(schedulerProvider)
        val connectionRefresh = refreshObservable.subscribe(
            {
                loadProfiles(true)
            },
            {
                timber.log.Timber.e(it)
            })
        // Created here rather than in onCreate because onDestroyView clears the composite, so each
        // new view needs its own refresh subscription.
        disposables.add(connectionRefresh)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the composite is disposed immediately, so no
        // subscription outlives the fragment.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onStop normally unregisters first, and unregistering an object that is not registered is
        // avoided by this check.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // clear, unlike dispose, leaves the composite usable for the next onCreateView.
        disposables.clear()
        binding = null
    }

    /**
     * doOnLayout runs at once if the root is already laid out and otherwise after its next layout,
     * so cells are not created before the root has a size.
     */
    override fun onResume() {
        super.onResume()

        // continue waiting for layout or load the configured profiles
        binding!!.root.doOnLayout {
            loadProfiles(true)
        }
    }

    override fun onStart() {
        super.onStart()

        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()

        eventBus.unregister(this)
        // Clearing the flag together with removing the callback lets the next updating event,
        // after a restart, schedule a fresh delayed refresh.
        refreshScheduled = false
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onTransitionStart(transition: androidx.transition.Transition) {
        // NOP
    }

    override fun onTransitionCancel(transition: androidx.transition.Transition) {
        // NOP
    }

    /**
     * Cells hidden by arrangeProfileViews stay in the layout during the fade, so they can fade
     * out, and are removed once it ends.
     */
    override fun onTransitionEnd(transition: androidx.transition.Transition) {
        // Remove detached views
        val views = profileViews
        for (view in views) {
            if (view.visibility != View.VISIBLE) {
                binding!!.root.removeView(view)
            }
        }
    }

    override fun onTransitionPause(transition: androidx.transition.Transition) {
        // NOP
    }

    override fun onTransitionResume(transition: androidx.transition.Transition) {
        // NOP
    }

    /**
     * Required by ProfileInteractionListener; interactions with a cell have no effect here.
     */
    override fun onProfileInteraction() {
        // NOP
    }
}
