/*
 * Loads the current family's device provision groups and sends the user on to the right
 * profile-setup screen. If there is no current family, the screen closes, both at creation and on
 * every resume. A fetch that returns one group skips the list and moves on at once, while several
 * groups fill an InviteAdapter list whose clicks first ask whether that profile type is allowed.
 * Picking Admin or Child either opens a chooser or consent screen, or saves the local profile with
 * that type and then opens a screen chosen by whether feature phones are permitted. finishPending
 * passes the close-after-navigation request from goToNextView to createProfile, and every Rx
 * subscription is held in compositeDisposable until onDestroy.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.att.securefamilycompanion.R
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.invite.InviteAdapter
import com.dallenia.safepath.family.core.activity.invite.ProvisionViewModel
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.service.LocalizationService
import com.dallenia.safepath.family.core.data.service.PermissionService
import com.dallenia.safepath.family.core.databinding.ActivityAddMemberProfileBinding
import com.dallenia.safepath.family.core.dialog.DialogUtils
import com.dallenia.safepath.family.core.helpers.AvatarHelper
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class AddMemberProfileActivity : BaseActivity(), InviteAdapter.Listener {
    /**
     * Assigned only in initViews, which runs only when two or more groups arrive, so adapter
     * clicks always find it set.
     */
    private lateinit var addMemberProfileAdapter: InviteAdapter
    /**
     * These three flags are read from the launching intent and forwarded unchanged in the bundle
     * that goToNextView builds.
     */
    private var onboardingFlow = false
    private var fromMainFlow = false
    private var avatarSelected = false
    /**
     * Set by goToNextView; createProfile takes it and clears it before saving, so the screen
     * closes when the save ends instead of at once.
     */
    private var finishPending = false

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var provisionViewModel: ProvisionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var requestManager: RequestManager
    @Inject
    lateinit var localizationService: LocalizationService
    @Inject
    lateinit var permissionService: PermissionService

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Lazy, so the injected factory is already set when the view model is first read.
     */
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
    }
    private val binding: ActivityAddMemberProfileBinding by lazy { ActivityAddMemberProfileBinding.inflate(layoutInflater) }
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as OverrideActivityComponent).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        avatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
        if (provisionViewModel.currentFamily() != null) {
            getProvisionData()
        } else finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here drops pending fetch, permission and save callbacks, so none of them touch
        // this activity after it is destroyed.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("ProfileTypePgView", null)
        if (provisionViewModel.currentFamily() == null) {
            finish()
        }
    }

    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder(this)
        toolbarBuilder.mBackAsUp = true
        toolbarBuilder.mColorTheme = R.style.SafePath_Toolbar_Transparent_ColorC
        toolbarBuilder.build()
    }

    private fun getProvisionData() {
        // The progress dialog opens on subscribe. Success closes it and hands the list on. An
        // error is logged, shows the retry view and then closes the dialog.
        compositeDisposable.add(
            provisionViewModel.fetchProvisionGroups()
                .doOnSubscribe { showProgressDialog(true) }
                .subscribe(
                    {
                        showProgressDialog(false)
                        showDeviceProvisionGroups(it)
                    },
                    {
                        Timber.e(it)
                        onProvisionDataFailed()
                        showProgressDialog(false)
                    }
                )
        )
    }

    private fun showDeviceProvisionGroups(provisionGroups: List<DeviceProvisionGroup>?) {
        when {
            // A null or empty result is handled like a failed fetch. One group goes straight to
            // the next step with finishActivity true and no list is built. Two or more groups
            // build the list.
            provisionGroups.isNullOrEmpty() -> onProvisionDataFailed()
            provisionGroups.size == 1 -> processDeviceProvisionGroup(provisionGroups[0], finishActivity = true)
            else -> {
                initViews()
                addMemberProfileAdapter.setItems(provisionGroups)
            }
        }
    }

    /**
     * When the type is not allowed, the upsell screen opens and this screen stays open.
     */
    private fun handleProvision(allowed: Boolean, deviceProvisionGroup: DeviceProvisionGroup) {
        if (allowed) {
            processDeviceProvisionGroup(deviceProvisionGroup, finishActivity = false)
        } else {
            startActivityFromResource(R.string.AddMemberProfileUpsellingFlow)
        }
    }

    override fun onProfileClicked(deviceProvisionGroup: DeviceProvisionGroup) {
        // The allowed-check runs on the io scheduler and reports on the main thread. An error is
        // only logged, so the click then has no visible effect.
        val profileType = ProfileType.fromString(deviceProvisionGroup.identifier)
        provisionViewModel.selectProvisionGroup(deviceProvisionGroup)
        compositeDisposable.add(
            provisionViewModel.isProfileTypeAllowed(profileType).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ handleProvision(it, deviceProvisionGroup) }, { Timber.e(it) })
        )
    }

    private fun onProfileCreated(profile: Profile, bundle: Bundle) {
        // The saved id goes to the next screen as a Long. Admin and Viewer share one flow, and any
        // other type is only logged, so no screen opens.
        bundle.putLong("EXTRA_PROFILE_ID", profile.id.toLong())
        when (profile.type) {
            ProfileType.Admin, ProfileType.Viewer -> continueAdminOrViewerTypeFlow(bundle)
            ProfileType.Child -> continueChildFlow(bundle)
            else -> Timber.d("Profile type not handled %s", profile.type)
        }
    }

    private fun onAdminSelected(bundle: Bundle) {
        // A null map counts as empty. With more than one available type, the chooser opens and
        // nothing is saved. Otherwise Admin wins over Viewer. For example, a map holding only
        // Viewer has size 1, Admin is unavailable, so a Viewer profile is saved.
        val profileTypeMap = provisionViewModel.provisionSettings.availableProfileTypes()
        if (profileTypeMap.orEmpty().size > 1) {
            continueMultipleAdultTypeFlow(bundle)
        } else if (provisionViewModel.isProfileTypeAvailable(ProfileType.Admin)) {
            createProfile(ProfileType.Admin, bundle)
        } else if (provisionViewModel.isProfileTypeAvailable(ProfileType.Viewer)) {
            createProfile(ProfileType.Viewer, bundle)
        } else {
            showErrorDialog(getString(R.string.error_server))
        }
    }

    private fun onChildSelected(bundle: Bundle) {
        // When consent is required, the consent screen gets the bundle and no profile is saved
        // here.
        if (provisionViewModel.provisionSettings.requiresParentalConsent()) {
            goToParentalConsentView(bundle)
        } else {
            createProfile(ProfileType.Child, bundle)
        }
    }

    private fun createProfile(profileType: ProfileType, bundle: Bundle) {
        // With no local profile this returns before finishPending is cleared, so goToNextView's
        // check still closes the screen when it was set.
        val profile = profileViewModel.currentProfile() ?: kotlin.run {
            Timber.d("No local profile!")
            return
        }
        profile.type = profileType
        // The avatar comes from the stored imageUrl when there is one, and the save is marked as
        // having no avatar change.
        val avatarBitmap = profile.imageUrl?.let { AvatarHelper.fromUrl(this, it) }
        bundle.putBoolean("EXTRA_SHOW_BACK_BUTTON", false)
        // The flag is read and cleared before the save starts, so goToNextView's check sees false.
        // For example, with a single group finishPending is true, so the save succeeds, the next
        // screen opens, and only then does finish run. A failed save also finishes.
        val finishAfterSave = finishPending
        finishPending = false
        compositeDisposable.add(
            profileViewModel.saveProfile(profile, avatarChanged = false, avatarBitmap)
                .doOnSubscribe { showProgressDialog(true) }
                .doFinally { showProgressDialog(false) }
                .subscribe(
                    {
                        onProfileCreated(it, bundle)
                        if (finishAfterSave) finish()
                    },
                    {
                        Timber.e(it)
                        if (finishAfterSave) finish()
                    }
                )
        )
    }

    private fun continueMultipleAdultTypeFlow(bundle: Bundle) {
        // blockingGet waits for the permission answer before choosing. When feature phones are
        // allowed, every profile type goes to the same phone-kind screen.
        val featurePhonesAllowed = permissionService.allows(DeviceType.FeaturePhone).blockingGet()
        if (featurePhonesAllowed) {
            startActivityFromResource(R.string.SmartPhoneOrFeaturePhoneActivity, bundle)
        } else {
            startActivityFromResource(R.string.PrivilegeChooserActivity, bundle)
        }
    }

    private fun continueAdminOrViewerTypeFlow(bundle: Bundle) {
        // This has the same feature-phone branch as the other two continue methods. Only the
        // screen used when feature phones are not allowed differs: the smartphone invite screen.
        val featurePhonesAllowed = permissionService.allows(DeviceType.FeaturePhone).blockingGet()
        if (featurePhonesAllowed) {
            startActivityFromResource(R.string.SmartPhoneOrFeaturePhoneActivity, bundle)
        } else {
            startActivityFromResource(R.string.InviteSmartphoneActivity, bundle)
        }
    }

    private fun continueChildFlow(bundle: Bundle) {
        // When feature phones are not allowed, a child goes on to the time-limits screen.
        val featurePhonesAllowed = permissionService.allows(DeviceType.FeaturePhone).blockingGet()
        if (featurePhonesAllowed) {
            startActivityFromResource(R.string.SmartPhoneOrFeaturePhoneActivity, bundle)
        } else {
            startActivityFromResource(R.string.CustomTimeLimitsActivity, bundle)
        }
    }

    private fun goToParentalConsentView(bundle: Bundle) {
        startActivityFromResource(R.string.ParentalConsentActivity, bundle)
    }

    private fun sendAnalyticEvent(profileType: ProfileType) {
        // Only Admin, Child and Thing send an event. Viewer and other types are only logged.
        when (profileType) {
            ProfileType.Admin -> analytics.trackEvent("AdultProfileBtn")
            ProfileType.Child -> analytics.trackEvent("ChildProfileBtn")
            ProfileType.Thing -> analytics.trackEvent("IOTProfileBtn")
            else -> Timber.d("Unknown profileType: %s", profileType)
        }
    }

    private fun goToNextView(deviceProvisionGroup: DeviceProvisionGroup, finishActivity: Boolean) {
        val profileType = ProfileType.fromString(deviceProvisionGroup.identifier)
        sendAnalyticEvent(profileType)
        // This bundle carries the launch flags and the group identifier to whichever screen or
        // save comes next.
        val bundle = Bundle()
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
        bundle.putBoolean("EXTRA_FROM_MAIN", fromMainFlow)
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", deviceProvisionGroup.identifier)
        bundle.putBoolean("EXTRA_PROFILE_AVATAR_SELECTED", avatarSelected)
        // Must be set before the branch below, because createProfile reads and clears it.
        finishPending = finishActivity
        when (profileType) {
            ProfileType.Admin -> onAdminSelected(bundle)
            ProfileType.Child -> onChildSelected(bundle)
            else -> DialogUtils.showDialog(this, false)
        }
        // This is only true when a single group was returned, so pressing back does not land on a
        // one-item list. A profile save that started takes the flag and closes the screen when done.
        if (finishPending) finish()
    }

    private fun processDeviceProvisionGroup(deviceProvisionGroup: DeviceProvisionGroup, finishActivity: Boolean) {
        goToNextView(deviceProvisionGroup, finishActivity)
    }

    private fun initViews() {
        binding.title.text = getString(R.string.add_member_profile_title)
        // The activity is both the adapter's listener and its context. A retry that succeeds makes
        // a new adapter and replaces the old one.
        addMemberProfileAdapter = InviteAdapter(this, requestManager, this, localizationService)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AddMemberProfileActivity)
            adapter = addMemberProfileAdapter
        }
    }

    private fun onProvisionDataFailed() {
        // Switches to the error view. Retry runs the whole fetch again, including the progress
        // dialog and the one-or-many routing.
        setRegularView(binding.regularView)
        setErrorView(binding.errorState.root)
        binding.errorState.retryButton.setOnClickListener { getProvisionData() }
    }
}
