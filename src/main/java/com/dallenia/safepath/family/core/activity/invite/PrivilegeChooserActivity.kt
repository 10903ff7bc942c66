/*
 * A screen where the user picks admin or viewer privileges for the profile being provisioned,
 * supplying the texts, images and button action for the two-option chooser it extends. onCreate
 * reads flow flags from the intent, and the button sets the chosen type on the provisioned profile
 * and saves it through ProfileViewModel as a subscription held in compositeDisposable. On success
 * it logs analytics and opens the smartphone invite screen, forwarding the flags and the new
 * profile id. On failure it maps the error and either starts the upselling flow or shows an error
 * dialog.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.os.Bundle
import android.widget.ImageView
import androidx.compose.animation.core.o0
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dallenia.safepath.family.core.activity.profile.DoubleChooserActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.DrawableIds
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.StyleIds
import com.dallenia.safepath.family.core.helpers.AvatarHelper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class PrivilegeChooserActivity : DoubleChooserActivity() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Holds the save subscription so onDestroy can dispose it and no result callback reaches a
     * destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Lazy, so viewModelFactory is first used inside onCreate, after inject has run.
     */
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
    }

    /**
     * Read from the intent in onCreate and passed unchanged to the invite screen.
     */
    private var provisionIdentifier: String? = null

    /**
     * Only feeds the ProfileImage analytics value once the profile is created.
     */
    private var avatarSelected = false

    private var onboardingFlow = false

    private var fromMainFlow = false

    override fun getFirstTitle(): String =
        getString(StringResources.smartphone_privilege_chooser_admin_option)

    override fun getFirstDescription(): String =
        getString(StringResources.smartphone_privilege_chooser_admin_description)

    override fun getSecondTitle(): String =
        getString(StringResources.smartphone_privilege_chooser_viewer_option)

    override fun getSecondDescription(): String =
        getString(StringResources.smartphone_privilege_chooser_viewer_description)

    /**
     * If the provisioned profile is null, the name argument is null and the formatted title shows
     * the text "null".
     */
    override fun getDescription(): String =
        getString(StringResources.smartphone_privilege_chooser_title, provisionViewModel.profile?.name)

    override fun isButtonEnabled(): Boolean = true

    /**
     * Both options use the same formatting, so only the selection state changes how an image
     * looks.
     */
    override fun formatFirstImage(imageView: ImageView, selected: Boolean) {
        formatImage(imageView, selected)
    }

    override fun formatSecondImage(imageView: ImageView, selected: Boolean) {
       formatImage(imageView, selected)
    }

    /**
     * A selected image gets the ColorA circle style and the privileges-on icon; an unselected one
     * gets ColorG and the privileges-off icon.
     */
    private fun formatImage(imageView: ImageView, selected: Boolean) {
        android.widget.a(imageView).a(if (selected) StyleIds.SafePath_ImageView_Circle_FloatingActionButton_Solid_ColorA else StyleIds.SafePath_ImageView_Circle_FloatingActionButton_Solid_ColorG)
        if(selected) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_profile_privileges_on))
        }else{
            imageView.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_profile_privileges_off))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the profileViewModel lookup below needs
        // viewModelFactory.
        getActivityComponent().inject(this)
        // finish() does not return from onCreate, so the setup below still runs before the
        // activity closes.
        if (profileViewModel.getCurrentProfile() == null) {
            gotoMainView()
            finish()
        }

        super.onCreate(savedInstanceState)

        // A missing extra falls back to false, or to null for the identifier.
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        avatarSelected = intent.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", false)
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        check(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        analytics.trackScreen("PrivilegesPgView", null)
    }

    override fun getButtonText(): String =
        getString(StringResources.smartphone_privilege_chooser_continue_button_text)

    override fun onButtonClicked() {
        val event = AnalyticsEvent()
        // Logged before saving, using the enum name of the selected type.
        event.put("PrivilegeType", selectedProfileType.name)
        analytics.trackEvent("SubmitPrivilegesBtn", event)
        createProfile()
    }

    /**
     * Nothing happens if there is no provisioned profile, apart from a debug log.
     */
    private fun createProfile() {
        val profile = provisionViewModel.profile
        if (profile == null) {
            Timber.d("Local profile is null")
            return
        }
        // This changes the view model's profile object itself, before the save has succeeded.
        profile.type = selectedProfileType
        // An avatar is built only when the profile has an image URL; otherwise null is passed to
        // saveProfile.
        val avatar = if (profile.imageUrl != null) AvatarHelper.create(this, profile.imageUrl!!) else null
        // Analytics gets the local profile, with its image URL and chosen type, while navigation
        // uses the returned profile for its server id.
        compositeDisposable.add(
            o0.g(profileViewModel.saveProfile(profile, false, avatar), schedulerProvider)
                .doOnSubscribe { showProgressDialog(true) }
                .subscribe(
                    { newProfile: Profile -> onProfileSuccessEvents(profile); onProfileCreated(newProfile) }
                ) { error: Throwable -> onError(error) })
    }

    /**
     * After the error is handled, the button is enabled again so the user can retry the save.
     */
    private fun onError(error: Throwable) {
        analytics.trackEvent("ProfileRegistrationError")

        showProgressDialog(false)
        Timber.p(error)
        val type = ErrorMapper.map(error)

        // A plan that does not allow the feature opens the upselling flow instead of an error
        // dialog.
        if(type === ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            startActivityFromResource(StringResources.AddMemberProfileUpsellingFlow)
        } else {
            showErrorDialog(type) { _ -> onErrorDialogDismissed(type) }
        }
        binding.button.isEnabled = true
    }

    private fun onErrorDialogDismissed(type: ErrorType) {
        if(type == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            gotoMainView()
        }
    }

    private fun onProfileCreated(profile: Profile) {
        showProgressDialog(false)

        val args = Bundle()
        args.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
        args.putBoolean("EXTRA_FROM_MAIN", fromMainFlow)
        args.putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
        // The id is stored as a Long, so an id of 42 is passed as 42L.
        args.putLong("EXTRA_PROFILE_ID", profile.id.toLong())

        startActivityFromResource(StringResources.InviteSmartphoneActivity, args)
        binding.button.isEnabled = true
    }

    private fun gotoMainView() {
        startMainActivity()
    }

    private fun onProfileSuccessEvents(profile: Profile) {
        // ProfileType is always logged as "Adult"; any type other than Admin is logged as the
        // Viewer privilege.
        val event = androidx.appcompat.view.f.a("ProfileType", "Adult")
        if (selectedProfileType == ProfileType.Admin) {
            event.put("PrivilegeType", "Admin")
        } else {
            event.put("PrivilegeType", "Viewer")
        }
        // The helper gets both the image URL and whether an avatar was chosen earlier.
        event.put("ProfileImage", analytics.profileImageValue(profile.imageUrl, avatarSelected))
        analytics.trackEvent("ProfileCreatedSuccess", event)
    }
}
