/*
 * Lets the user pick what kind of family member to add, from the device provision groups that
 * provisionViewModel fetches, and starts the next setup screen for that choice. onCreate loads the
 * groups, and showDeviceProvisionGroups either handles a lone group at once or fills the list. A
 * tap calls onProfileClicked, which checks canCreate before goToNextView. Admin and Child choices
 * may save the local profile through profileViewModel, then onProfileCreated routes by the saved
 * type. The flow flags read from the intent, provisionIdentifier and finishAfterSave are shared
 * across these steps, and every Rx subscription goes into one CompositeDisposable.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.os.Bundle
import androidx.compose.animation.core.o0
import androidx.core.view.h0
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.service.LegalDocumentService
import com.dallenia.safepath.family.core.data.service.LocalizationService
import com.dallenia.safepath.family.core.data.service.PermissionService
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.databinding.ActivityAddMemberProfileBinding
import com.dallenia.safepath.family.core.dialog.DialogHelper
import com.dallenia.safepath.family.core.helpers.AvatarHelper
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.navigation.filters.ChildFilterNavigation
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.StyleIds
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class AddMemberProfileActivity : BaseActivity(), AddMemberProfileAdapter.ProfileClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var localizationService: LocalizationService
    @Inject
    lateinit var legalDocumentService: LegalDocumentService
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var pricePlanService: PermissionService
    @Inject
    lateinit var requestManager: RequestManager

    private lateinit var addMemberProfileAdapter: AddMemberProfileAdapter
    /**
     * Flow flags are read once from the intent in onCreate and passed on to the next screens,
     * either through the bundle or through ChildFilterNavigation.
     */
    private var onboardingFlow = false
    private var fromMainFlow = false
    private var homeBaseFlow = false
    private var avatarSelected = false
    /**
     * Set from the chosen group's identifier in goToNextView; ChildFilterNavigation reads it
     * later.
     */
    private var provisionIdentifier = ""
    /**
     * Set by goToNextView and consumed by createProfile, which moves the value into its own
     * subscription so that finishing waits until the save ends.
     */
    private var finishAfterSave = false
    private val binding: ActivityAddMemberProfileBinding by lazy {
        ActivityAddMemberProfileBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so it is only built after onCreate has injected viewModelFactory.
     */
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    @Inject
    lateinit var provisionViewModel: ProvisionViewModel

    /**
     * Holds every subscription this screen starts; onDestroy disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * If the FeaturePhone check passes, the user is sent to the smartphone-or-feature-phone
     * choice. Otherwise they go straight to the smartphone invite. The check waits on the result
     * with blockingGet.
     */
    private fun continueAdminOrViewerTypeFlow(b: Bundle) {
        val allows = pricePlanService.allows(DeviceType.FeaturePhone).blockingGet()
        if (allows) {
            startActivityFromResource(StringResources.SmartPhoneOrFeaturePhoneActivity, b)
        } else {
            startActivityFromResource(StringResources.InviteSmartphoneActivity, b)
        }
    }

    /**
     * Without FeaturePhone support, the child path goes to the child filter screen, keyed by the
     * new profile id and the current flow flags.
     */
    private fun continueChildFlow(b: Bundle, profileId: Long) {
        val allows = pricePlanService.allows(DeviceType.FeaturePhone).blockingGet()
        if (allows) {
            startActivityFromResource(StringResources.SmartPhoneOrFeaturePhoneActivity, b)
        } else {
            navigate(
                ChildFilterNavigation(
                    profileId,
                    onboardingFlow,
                    fromMainFlow,
                    homeBaseFlow,
                    provisionIdentifier,
                    avatarSelected
                )
            )
        }
    }

    private fun continueMultipleAdultTypeFlow(b: Bundle) {
        val allows = pricePlanService.allows(DeviceType.FeaturePhone).blockingGet()
        if (allows) {
            startActivityFromResource(StringResources.SmartPhoneOrFeaturePhoneActivity, b)
        } else {
            startActivityFromResource(StringResources.PrivilegeChooserActivity, b)
        }
    }

    /**
     * Sets the chosen type on the locally held profile and saves it. When there is no local
     * profile it only logs, and finishAfterSave is left as it was. It copies finishAfterSave and
     * then clears it, so goToNextView does not finish the screen during the save. The copy lets
     * doFinally finish it after the save succeeds or fails.
     */
    private fun createProfile(type: ProfileType, b: Bundle) {
        val profile = profileViewModel.localProfile()
        if (profile != null) {
            val finishWhenDone = finishAfterSave
            finishAfterSave = false
            profile.type = type
            // The avatar is only built when the profile has an image URL; otherwise the save gets
            // null.
            val avatar = if (profile.imageUrl != null) {
                AvatarHelper.fromUrl(this@AddMemberProfileActivity, profile.imageUrl!!)
            } else {
                null
            }
            b.putBoolean("EXTRA_SHOW_BACK_BUTTON", false)
            compositeDisposable.add(
                profileViewModel.saveProfile(profile, false, avatar)
                    .doOnSubscribe { showProgressDialog(true) }
                    .doFinally {
                        showProgressDialog(false)
                        if (finishWhenDone) finish()
                    }
                    .subscribe(
                        { created -> onProfileCreated(created, b) },
                        { throwable ->
                            Timber.e(throwable)
                        }
                    )
            )
        } else {
            Timber.d("No local profile!")
        }
    }

    /**
     * Loads the provision groups and shows a progress dialog while the request runs. A failure
     * shows the error view, whose retry button calls this method again.
     */
    private fun getProvisionData() {
        compositeDisposable.add(
            provisionViewModel.fetchDeviceProvisionGroups()
                .doOnSubscribe {
                    showProgressDialog(true)
                }
                .subscribe(
                    { groups ->
                        showProgressDialog(false)
                        showDeviceProvisionGroups(groups)
                    },
                    { throwable ->
                        Timber.e(throwable)
                        onProvisionDataFailed()
                        showProgressDialog(false)
                    }
                )
        )
    }

    /**
     * Logs the choice, records the identifier, builds the bundle for the next screen and branches
     * on the type. Any type other than Admin or Child shows a dialog. When shouldFinish is true
     * and neither branch reached createProfile (for example the parental-consent or multi-adult
     * routes), the screen closes here at once. Otherwise createProfile has cleared the flag and
     * closes the screen after the save.
     */
    private fun goToNextView(group: DeviceProvisionGroup, shouldFinish: Boolean) {
        val type = ProfileType.fromString(group.identifier)
        sendAnalyticEvent(type)
        provisionIdentifier = group.identifier
        val b = Bundle().apply {
            putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
            putBoolean("EXTRA_FROM_MAIN", fromMainFlow)
            putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
            putBoolean("EXTRA_PROFILE_AVATAR_SELECTED", avatarSelected)
        }
        finishAfterSave = shouldFinish
        when (type) {
            ProfileType.Admin -> onAdminSelected(b)
            ProfileType.Child -> onChildSelected(b)
            else -> DialogHelper.show(this, false)
        }
        if (finishAfterSave) {
            finish()
        }
    }

    /**
     * A false capability result sends the user to the upselling flow instead of the setup flow.
     * That flow gets no bundle, and the screen stays open.
     */
    private fun handleProvision(
        capabilityResult: Boolean,
        group: DeviceProvisionGroup
    ) {
        if (capabilityResult) {
            // Taps on the list never finish the screen, unlike the single-group case.
            processDeviceProvisionGroup(group, false)
        } else {
            startActivityFromResource(StringResources.AddMemberProfileUpsellingFlow)
        }
    }

    /**
     * Builds a new adapter each time it runs. It only runs when more than one group is shown, so
     * that is the only case where the adapter exists.
     */
    private fun initViews() {
        binding.titleTextView.text = getString(StringResources.add_member_profile_title)
        h0.r(binding.titleTextView, true)
        h0.r(binding.includeAddMemberErrorView.errorTitle, true)
        addMemberProfileAdapter =
            AddMemberProfileAdapter(this, requestManager, this, localizationService)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AddMemberProfileActivity)
            adapter = addMemberProfileAdapter
        }
    }

    private fun onAdminSelected(b: Bundle) {
        // A null result counts as no adult types. With one or none, the code tries Admin first,
        // then Viewer. If neither is available it shows a server error.
        val adultTypes = provisionViewModel.provisionService.adultTypes() ?: emptyList()
        if (adultTypes.size > 1) {
            continueMultipleAdultTypeFlow(b)
        } else if (provisionViewModel.isAvailable(ProfileType.Admin)) {
            createProfile(ProfileType.Admin, b)
        } else if (provisionViewModel.isAvailable(ProfileType.Viewer)) {
            createProfile(ProfileType.Viewer, b)
        } else {
            showErrorDialog(getString(StringResources.error_server))
        }
    }

    /**
     * When parental consent is required, no profile is saved here; the consent screen gets the
     * bundle instead.
     */
    private fun onChildSelected(b: Bundle) {
        if (provisionViewModel.provisionService.requiresParentalConsent()) {
            goToParentalConsentView(b)
        } else {
            createProfile(ProfileType.Child, b)
        }
    }

    private fun onProfileCreated(profile: Profile, b: Bundle) {
        val profileId = profile.id
        // The id of the saved profile is added to the bundle, so the next screens work on the
        // record that was just created.
        b.putLong("EXTRA_PROFILE_ID", profileId.toLong())
        when (profile.type) {
            ProfileType.Admin, ProfileType.Viewer -> {
                continueAdminOrViewerTypeFlow(b)
            }

            ProfileType.Child -> {
                continueChildFlow(b, profileId.toLong())
            }

            else -> {
                Timber.d("Profile type not handled %s", profile.type)
            }
        }
    }

    /**
     * Switches to the error layout and sets up retry. It is called both for a failed request and
     * for an empty or null group list.
     */
    private fun onProvisionDataFailed() {
        setRegularView(binding.contentLayout)
        setErrorView(binding.includeAddMemberErrorView.root)
        binding.includeAddMemberErrorView.retryButton.setOnClickListener {
            getProvisionData()
        }
    }

    /**
     * Thing is tracked here, but goToNextView still sends that type to the dialog branch.
     */
    private fun sendAnalyticEvent(type: ProfileType) {
        when (type) {
            ProfileType.Admin -> {
                analytics.trackEvent("AdultProfileBtn")
            }

            ProfileType.Child -> {
                analytics.trackEvent("ChildProfileBtn")
            }

            ProfileType.Thing -> {
                analytics.trackEvent("IOTProfileBtn")
            }

            else -> {
                Timber.d("Unknown profileType: %s", type)
            }
        }
    }

    /**
     * With exactly one group, the list is skipped and that group is handled at once with
     * shouldFinish true, so this screen does not stay in the back stack. With two or more, the
     * list is shown.
     */
    private fun showDeviceProvisionGroups(groups: List<DeviceProvisionGroup>?) {
        if (groups.isNullOrEmpty()) {
            onProvisionDataFailed()
        } else {
            if (groups.size == 1) {
                processDeviceProvisionGroup(groups[0], true)
            } else {
                initViews()
                addMemberProfileAdapter.updateItems(groups)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so the injected fields, including the factory behind the lazy
        // profileViewModel, are set before anything reads them.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        homeBaseFlow = intent.getBooleanExtra("EXTRA_HOME_BASE_FLOW", false)
        avatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
        // Without a current group there is nothing to offer, so the screen closes without loading.
        if (provisionViewModel.currentGroup() != null) {
            getProvisionData()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * The group is selected before the canCreate check, so the view model already holds it when
     * handleProvision runs.
     */
    override fun onProfileClicked(providedProfile: DeviceProvisionGroup) {
        val group = providedProfile
        val type = ProfileType.fromString(group.identifier)
        provisionViewModel.selectGroup(group)
        compositeDisposable.add(
            o0.g(provisionViewModel.canCreate(type), schedulerProvider)
                .subscribe(
                    { result -> handleProvision(result, group) },
                    { throwable ->
                        Timber.e(throwable)
                    }
                )
        )
    }

    public override fun onResume() {
        super.onResume()
        analytics.trackScreen("ProfileTypePgView", null)
        // This check runs on every resume, so coming back to this screen with no current group
        // closes it.
        if (provisionViewModel.currentGroup() == null) {
            finish()
        }
    }

    override fun setToolbar() {
        ToolbarBuilder(this).apply {
            showBackButton = true
            styleResId = StyleIds.SafePath_Toolbar_Transparent_ColorC
        }.build()
    }

    private fun goToParentalConsentView(b: Bundle) {
        startActivityFromResource(StringResources.ParentalConsentActivity, b)
    }

    /**
     * Only forwards to goToNextView; shouldFinish is true for an auto-picked single group and
     * false for a tap.
     */
    private fun processDeviceProvisionGroup(group: DeviceProvisionGroup, shouldFinish: Boolean) {
        goToNextView(group, shouldFinish)
    }
}
