/*
 * Lets a parent decide whether a safe zone notifies family members and which transitions to skip
 * for each member, then creates the zone or, in edit mode, saves changes when Back is pressed.
 * onCreate reads the zone and the edit flag from the intent and loads the current profile id in
 * the background. Once that id arrives, initViews sets up the switch, the member list and the
 * initial state, then loads the family members. The switch listener and the adapter's
 * createExtension callback both write into geofenceConfiguration, which is copied onto safeZone
 * just before the create or update request. notifiedSwitchButton and the adapter are lateinit and
 * are set only after the profile id has loaded.
 */
package com.dallenia.safepath.family.core.activity.safezone

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.att.securefamilyplus.workers.WorkerFunction
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.adapter.ExtensionHost
import com.dallenia.safepath.family.core.adapter.SafeZoneMembersAdapter
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.MessageToast
import com.dallenia.safepath.family.core.data.service.GeofenceSaveFunction
import com.dallenia.safepath.family.core.databinding.ActivitySafeZonesFamilyMembersBinding
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.data.model.Geofence
import com.dallenia.safepath.family.shared.data.model.GeofenceConfiguration
import com.dallenia.safepath.family.shared.data.model.GeofenceTransition
import com.dallenia.safepath.family.shared.utils.ErrorHandlers
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements ExtensionHost so SafeZoneMembersAdapter can pass each member's transition choices
 * back through createExtension.
 */
@AndroidEntryPoint
class SafeZonesFamilyMembersActivity : Hilt_SafeZonesFamilyMembersActivity(), ExtensionHost {
    private val viewModel: SafeZonesViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()
    private lateinit var notifiedSwitchButton: SwitchCompat
    private val geofenceManagementViewModel: GeofenceManagementViewModel by viewModels()
    private lateinit var safeZoneFamilyMembersAdapter: SafeZoneMembersAdapter
    /**
     * Stays null when the intent has no EXTRA_SAFEZONE; createSafeZone dereferences it with !!.
     */
    private var safeZone: Geofence? = null
    private var isEditModeActive = false
    /**
     * Working configuration shared by the switch handler, createExtension and the create and
     * update paths. It is null until setInitialState runs.
     */
    private var geofenceConfiguration: GeofenceConfiguration? = null
    private val exceptions = mutableMapOf<Long, Set<@JvmSuppressWildcards GeofenceTransition>>()

    @Inject
    lateinit var requestManager: RequestManager
    /**
     * Inflated on first access, so setContentView and initViews use the same view tree whichever
     * reaches it first.
     */
    private val binding by lazy {
        ActivitySafeZonesFamilyMembersBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder.with(this)
        toolbarBuilder.setTitle(R.string.safezones_family_members_toolbar_title)
        toolbarBuilder.mBackAsUp = true
        toolbarBuilder.build()
    }

    /**
     * Both extras are optional; without them the screen starts in create mode with no zone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra(EXTRA_SAFEZONE)) {
            safeZone = intent.getParcelableExtra(EXTRA_SAFEZONE)
        }
        if (intent.hasExtra(EXTRA_SAFEZONE_EDIT_MODE)) {
            isEditModeActive = intent.getBooleanExtra(EXTRA_SAFEZONE_EDIT_MODE, false)
        }

        // The views are set up once the profile id has been loaded
        compositeDisposable.add(
            viewModel.profileService.getCurrentProfile()
                .map(ProfileIdMapper)
                .onErrorResumeNext(ErrorHandlers)
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.mainThread())
                .subscribe({ initViews(it) }, ErrorLogger)
        )

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackEvent("SafezoneAssignPgView")
    }

    /**
     * Disposing pending requests keeps their callbacks from touching views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * In edit mode, Back saves instead of leaving; the activity closes only in onUpdateSuccess, so
     * after a failure it stays open.
     */
    override fun onBackPressed() {
        if (isEditModeActive) {
            updateSafeZone()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * notifiedSwitchButton must be assigned and its listener attached before setInitialState. If
     * setInitialState changes the checked state, the listener runs notifiedLayoutUI, which
     * restyles the header and logs an analytics event.
     */
    private fun configureViews(profileId: Long) {
        initCreateAreaButton()
        notifiedSwitchButton = binding.topLayout.notifiedSwitchButton
        binding.topLayout.notifiedSwitchButton.setTextColor(ContextCompat.getColor(this, R.color.safezone_text_black))
        notifiedSwitchButton.setOnCheckedChangeListener { _, isChecked -> notifiedOnCheckChanged(isChecked) }
        initRecyclerView(profileId)
        setInitialState()
    }

    private fun initViews(profileId: Long) {
        configureViews(profileId)
        getData()
    }

    /**
     * Member rows are mapped and appended to the adapter on the main thread; errors are only
     * logged, and the list stays empty.
     */
    private fun getData() {
        compositeDisposable.add(
            viewModel.getFamilyMembers()
                .map(FamilyMembersMapper(viewModel))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(safeZoneFamilyMembersAdapter::addItems) { Timber.e(it) }
        )
    }

    private fun notifiedOnCheckChanged(isChecked: Boolean) {
        notifiedLayoutUI(isChecked)
    }

    private fun initRecyclerView(profileId: Long) {
        safeZoneFamilyMembersAdapter = SafeZoneMembersAdapter(profileId, requestManager, safeZone, analytics, this)
        binding.familyMembersRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SafeZonesFamilyMembersActivity)
            adapter = safeZoneFamilyMembersAdapter
        }
    }

    /**
     * Restyles the header for the switch state, logs the toggle, writes the flag into the
     * configuration and hides the member list while notifications are off.
     */
    private fun notifiedLayoutUI(isChecked: Boolean) {
        if (isChecked) {
            binding.topLayout.bellIcon.setBackgroundResource(R.drawable.ic_notification_list_on)
            binding.topLayout.root.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.topLayout.notifiedSwitchButton.setTextColor(ContextCompat.getColor(this, R.color.safezone_text_black))
        } else {
            binding.topLayout.bellIcon.setBackgroundResource(R.drawable.ic_notification_list_off)
            binding.topLayout.root.setBackgroundColor(ContextCompat.getColor(this, R.color.safezone_notified_background_color))
            binding.topLayout.notifiedSwitchButton.setTextColor(ContextCompat.getColor(this, R.color.safezone_couldnt_see_member))
        }
        if (isChecked) {
            analytics.trackEvent("SafezoneEnabledBtn")
        } else {
            analytics.trackEvent("SafezoneDisabledBtn")
        }
        // The null-safe call leaves nothing to update before setInitialState has created or copied
        // the configuration.
        geofenceConfiguration?.enabled = isChecked
        binding.familyMembersRecyclerView.isVisible = isChecked
    }

    /**
     * A zone without a configuration gets a fresh enabled one with no exceptions, and the switch
     * keeps its layout default. Otherwise the switch and list follow the stored flag: a zone saved
     * with enabled false opens with the switch off and the list hidden.
     */
    private fun setInitialState() {
        geofenceConfiguration = safeZone?.geofenceConfiguration
        if (geofenceConfiguration == null) {
            geofenceConfiguration = GeofenceConfiguration(true, null)
        } else {
            val notifyMembers = geofenceConfiguration?.enabled!!
            notifiedSwitchButton.isChecked = notifyMembers
            binding.familyMembersRecyclerView.isVisible = notifyMembers
        }
    }

    /**
     * In edit mode the create button is hidden and gets no listener, so saving happens only
     * through Back.
     */
    private fun initCreateAreaButton() {

        binding.safeZoneCreateAreaButton.isGone = isEditModeActive

        if (!isEditModeActive) {
            binding.safeZoneCreateAreaButton.setOnClickListener(::onCreateAreaClicked)
        }
    }

    private fun onCreateAreaClicked(view: View) {
        analytics.trackEvent("SafezoneAssignCreateBtn")
        createSafeZone()
    }

    /**
     * Attaches the working configuration to the zone, and forces enabled to true when the switch
     * is on, before sending it.
     */
    private fun createSafeZone() {
        safeZone?.geofenceConfiguration = geofenceConfiguration
        if (notifiedSwitchButton.isChecked) {
            geofenceConfiguration?.enabled = true
        }
        val geofenceService = geofenceManagementViewModel.geofenceService
        // Sends the new safe zone and turns the response into a Completable
        val addSafeZone = geofenceService.geofenceClient.api.addGeofence(safeZone!!)
            .map(WorkerFunction(28))
            .map(WorkerFunction(29))
            .map { it as Geofence }
            .flatMapCompletable(GeofenceSaveFunction(geofenceService, 3))
        // The progress dialog appears on subscribe; doFinally hides it after success, error or
        // disposal.
        compositeDisposable.add(
            addSafeZone
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog(true) }
                .doFinally { hideCreateProgress() }
                .subscribe(::onCreateSuccess, ::handleJobFailed)
        )
    }

    /**
     * finishAffinity closes this screen together with the activities below it in the task that
     * share its affinity.
     */
    private fun onCreateSuccess() {
        analytics.trackEvent("SafezoneAddSuccess")
        showSnackBarMessage()
        finishAffinity()
    }

    private fun showSnackBarMessage() {
        val message = getString(R.string.safezone_snack_bar_messsage)
        MessageToast(application, message, null, null).show()
    }

    private fun hideCreateProgress() {
        showProgressDialog(false)
    }

    /**
     * The configuration is copied only when one exists; without it, the zone keeps whatever
     * configuration it already had.
     */
    private fun updateSafeZone() {
        // the switch and the per-member exceptions go with the update, as they do on create
        geofenceConfiguration?.let { safeZone?.geofenceConfiguration = it }
        // No subscribeOn or observeOn is added here, so threading is left to the Completable that
        // updateGeofence returns.
        compositeDisposable.add(
            geofenceManagementViewModel.updateGeofence(safeZone)
                .doOnSubscribe { showProgressDialog(true) }
                .doFinally { hideUpdateProgress() }
                .subscribe(::onUpdateSuccess, ::handleJobFailed)
        )
    }

    /**
     * Unlike create, a successful update closes only this activity.
     */
    private fun onUpdateSuccess() {
        analytics.trackEvent("SafezoneEditSuccess")
        finish()
    }

    private fun hideUpdateProgress() {
        showProgressDialog(false)
    }

    /**
     * Called by the adapter for each member change. A null profile id stores nothing, but it still
     * enables the configuration and reassigns the map. For example, set A and then set B for
     * profile 5 leave only {5: B}.
     */
    override fun createExtension(profileId: Long?, transitionSet: Set<GeofenceTransition>) {
        profileId?.let { exceptions[it] = transitionSet }
        geofenceConfiguration?.enabled = true
        geofenceConfiguration?.exceptions = exceptions
    }

    companion object {
        /**
         * Intent keys that callers use to pass the zone (Parcelable) and the edit-mode flag.
         */
        const val EXTRA_SAFEZONE = "EXTRA_SAFEZONE"
        const val EXTRA_SAFEZONE_EDIT_MODE = "EXTRA_SAFEZONE_EDIT_MODE"
    }
}
