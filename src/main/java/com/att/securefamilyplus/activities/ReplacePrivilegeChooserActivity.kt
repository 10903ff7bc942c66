/*
 * Lets the user give a profile that is being set up either Admin or Viewer privilege, then saves
 * the profile and moves on to the bedtime invite step. Each option click sets selectedProfileType
 * and calls saveAndContinue. That method asks the price plan service whether this type may be
 * added: a false answer opens the upselling flow, and a true answer saves the profile. Both
 * network calls run on the io scheduler, deliver on the main thread and are held in
 * compositeDisposable, which onDestroy disposes. The intent extras read in onCreate are passed on
 * unchanged to the bedtime navigation and to analytics.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import com.att.securefamilycompanion.R
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.helpers.AvatarHelper
import com.dallenia.safepath.family.core.navigation.bedtime.BedTimeInviteNavigation
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import javax.inject.Inject
import timber.log.Timber

class ReplacePrivilegeChooserActivity : ReplaceDoubleChooserActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * These flags and the identifier below come from intent extras in onCreate and fall back to
     * false or null when an extra is absent.
     */
    private var onboardingFlow = false
    private var fromMainFlow = false
    private var avatarSelected: Boolean = false

    private var provisionIdentifier: String? = null

    /**
     * Starts as Admin, and each option click overwrites it before saving, so it always holds the
     * last choice made.
     */
    private var selectedProfileType = ProfileType.Admin

    override val firstTitle: String
        get() = getString(R.string.smartphone_privilege_chooser_admin_option)

    override val firstDescription: String
        get() = getString(R.string.smartphone_privilege_chooser_admin_description)

    override val secondTitle: String
        get() = getString(R.string.smartphone_privilege_chooser_viewer_option)

    override val secondDescription: String
        get() = getString(R.string.smartphone_privilege_chooser_viewer_description)


    /**
     * The title is formatted with the name of the local profile, so it depends on
     * provisionViewModel already holding that profile.
     */
    override fun getDescription(): String {
        val profile =  provisionViewModel.localProfile
        return  getString(R.string.smartphone_privilege_chooser_title, profile?.name)
    }

    override fun onCreate(bundle: Bundle?) {
        (activityComponent as OverrideActivityComponent).inject(this)
        // finish() only marks the activity to close, so without a current profile onCreate still
        // runs super.onCreate and reads the extras below.
        if(profileViewModel.currentProfile() == null) {
            gotoMainView()
            finish()
        }

        super.onCreate(bundle)
        onboardingFlow =  intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        avatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onFirstClicked() {
        selectedProfileType = ProfileType.Admin
        saveAndContinue()
    }

    override fun onSecondClicked() {
        selectedProfileType = ProfileType.Viewer
        saveAndContinue()
    }

    /**
     * The service is given a set holding just the chosen type. An error is only logged, so the
     * screen stays open with no dialog.
     */
    fun saveAndContinue() {
        compositeDisposable.add(provisionViewModel.pricePlanService
            .canAddProfile(setOf(selectedProfileType))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { valid ->
                    handleCreateProfile(
                        valid,
                        selectedProfileType.name
                    )
                }
            ) { t -> Timber.e(t) }
        )
    }

    /**
     * The PrivilegeType parameter is the enum name, for example "Viewer". The submit event is
     * tracked only when the plan allows the type.
     */
    private fun handleCreateProfile(valid: Boolean, selectedTypeName: String) {
        val event = AnalyticsEvent()
        if (valid) {
            event.putParameter("PrivilegeType", selectedTypeName)
            analytics.trackEvent("SubmitPrivilegesBtn", event)
            createProfile()
        } else {
            startActivityFromResource(R.string.AddMemberProfileUpsellingFlow)
        }
    }

    private fun createProfile() {
        val profile: Profile? = provisionViewModel.localProfile
        // With no local profile there is nothing to save, so the method logs and returns without
        // any visible feedback.
        if (profile == null) {
            Timber.d("Local profile is null")
            return
        }
        // The chosen type is written onto the local profile object itself before saving, so the
        // saved profile carries this privilege.
        profile.type = selectedProfileType

        val avatarUrl = profile.imageUrl
        var avatar: Avatar? = null
        // An avatar is built only when the profile has an image URL; otherwise saveProfile is
        // given a null avatar.
        if (avatarUrl != null) {
            avatar = AvatarHelper.fromUrl(this, avatarUrl)
        }

        // doOnSubscribe shows the progress dialog, and both outcomes hide it again, through
        // onProfileCreated on success or onError on failure.
        compositeDisposable.add(
            profileViewModel.saveProfile(profile, false, avatar)
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                .doOnSubscribe { showProgressDialog(true) }
                .subscribe({ createdProfile: Profile ->
                    onProfileSuccessEvents(profile)
                    onProfileCreated(createdProfile)
                }, { throwable: Throwable -> onError(throwable) })
        )
    }

    /**
     * ProfileType is always reported as "Adult". PrivilegeType is mapped from selectedProfileType,
     * and any type other than Admin is reported as "Viewer".
     */
    private fun onProfileSuccessEvents(profile: Profile) {
        val event = AnalyticsEvent().apply {
            putParameter("ProfileType", "Adult")
            if (selectedProfileType == ProfileType.Admin) {
                putParameter("PrivilegeType", "Admin")
            } else {
                putParameter("PrivilegeType", "Viewer")
            }
            putParameter(
                "ProfileImage",
                analytics.imageValue(profile.imageUrl, avatarSelected)
            )
        }

        analytics.trackEvent("ProfileCreatedSuccess", event)
    }

    private fun onProfileCreated(createdProfile: Profile) {
        showProgressDialog(false)

        val bedTimeInviteNavigation = BedTimeInviteNavigation(
            createdProfile.id,
            provisionIdentifier,
            onboardingFlow,
            fromMainFlow
        )

        // The id comes from the profile the save returned, not from the local copy.
        navigate(bedTimeInviteNavigation)
    }

    private fun onError(throwable: Throwable) {
        analytics.trackEvent("ProfileRegistrationError")

        showProgressDialog(false)
        Timber.e(throwable)

        val errorType = ErrorMapper.fromThrowable(throwable)

        // A subscription refusal goes straight to the upselling flow. Every other error type is
        // shown in a dialog.
        if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            startActivityFromResource(R.string.AddMemberProfileUpsellingFlow)
        } else {
            showErrorDialog(errorType) { onErrorDialogDismissed(errorType) }
        }
    }

    private fun onErrorDialogDismissed(errorType: ErrorType) {
        // Only SUBSCRIPTION_FEATURE_NOT_ALLOWED returns to the main view. After any other error
        // the user stays on this screen and can choose again.
        if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            gotoMainView()
        }
    }

    private fun gotoMainView() {
        startMainActivity()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen counts as another view.
        analytics.trackScreenView("PrivilegesPgView", null)
    }

}
