/*
 * Lets the signed-in adult create their own profile, either during onboarding or when opened from
 * the main flow. On start it loads the account, maps it to a phone number and hands that number to
 * a ReplaceProfileFragment. When the user taps create, it uploads the avatar if one was picked,
 * patches the cached profile, refreshes the account and logs analytics events. It then either
 * finishes or moves on to family profile onboarding, depending on the fromMainFlow extra. Each Rx
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.att.securefamilyplus.activities.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.att.securefamilycompanion.R
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.bumptech.glide.RequestManager
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.MessageToast
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.service.AccountService
import com.dallenia.safepath.family.core.databinding.ActivityOwnProfileBinding
import com.dallenia.safepath.family.core.fragment.explanation.ExplanationFragment
import com.dallenia.safepath.family.core.helpers.FragmentHelper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.core.ViewIds
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import javax.inject.Inject

class ReplaceOwnProfileActivity : BaseActivity(),
    ExplanationFragment.ExplanationFragmentListener,
    ReplaceProfileFragment.ReplaceProfileFragmentListener {
    private lateinit var binding: ActivityOwnProfileBinding
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var fragmentHelper: FragmentHelper
    /**
     * Read once from the EXTRA_FROM_MAIN intent extra and false when absent; it decides both
     * back-press handling and where goToNextView leads.
     */
    private var fromMainFlow: Boolean = false
    /**
     * Holds the account lookup and profile-save subscriptions; clearing it in onDestroy disposes
     * them so their callbacks stop reaching this activity.
     */
    private val compositeDisposable = CompositeDisposable()


    @Inject
    lateinit var accountService: AccountService


    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var schedulerProvider: SchedulerProvider


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    @Inject
    lateinit var requestManager: RequestManager


    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as OverrideActivityComponent).inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityOwnProfileBinding.inflate(layoutInflater)
        profileViewModel =
            ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
        setContentView(binding.root)
        fragmentHelper = FragmentHelper(this)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)

        showCreateProfileFragment()


    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to whichever fragment is in fragment_container, so a request started
        // by that fragment gets its answer; with no fragment the result is dropped.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back only goes through when a current ExplanationFragment allows it, or when the screen
        // was opened from the main flow; in any other case during onboarding the press is
        // swallowed.
        val fragment = fragmentHelper.getCurrentFragment()
        if (fragment is ExplanationFragment && fragment.canGoBack()) {
            super.onBackPressed()
            // During onboarding, leaving the explanation brings the action bar back.
            if (!fromMainFlow) {
                applicationContext
                val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
                supportActionBar?.show()
            }
        } else if (fromMainFlow) {
            super.onBackPressed()
        }
    }
    /**
     * The progress dialog appears on subscribe and is hidden in doFinally on both success and
     * failure. Any error, including an account with no phone number failing the mapper, is logged,
     * and the fragment is still added with a null number.
     */
    private fun showCreateProfileFragment() {
        androidx.compose.animation.core.o0.d(
            accountService
                .get()
                .map(AccountPhoneNumberMapper),
            schedulerProvider
        )
            .doOnSubscribe { showProgressDialog(true) }
            .doFinally { showProgressDialog(false) }
            .subscribe(
                {
                    addReplaceProfileFragment(it)
                },
                {
                    Timber.e(it)
                    addReplaceProfileFragment(null)
                }
            ).also {
                // Tracked so that onDestroy can dispose the lookup if it is still running.
                compositeDisposable.add(it)
            }
    }
    private fun addReplaceProfileFragment(phoneNumber: PhoneNumber?) {
        val title = resources.getString(R.string.own_profile_create_title)
        val description = resources.getString(R.string.own_profile_create_description)
        val profileButtonText = resources.getString(R.string.own_profile_create_profile_button_text)
        val skipButtonText = resources.getString(R.string.own_profile_create_skip_button_text)
        val nameHint = resources.getString(R.string.own_profile_create_name_hint)


        val fragment = ReplaceProfileFragment.newInstance(
            title,
            description,
            profileButtonText,
            skipButtonText,
            nameHint,
            phoneNumber,
            fromMainFlow
        )
        addFragment(fragment)
    }


    private fun addFragment(fragment: Fragment) {
        // Adds only when nothing is showing, so calling showCreateProfileFragment again from
        // continueClicked never stacks a second copy.
        if (fragmentHelper.getCurrentFragment() == null) {
            fragmentHelper.addFragment(fragment)
        }
    }

    private fun getAvatarSelected(avatar: Avatar?): Boolean {
        // True only when the photo URI text contains "ic_avatar_". For example, a URI ending in
        // ic_avatar_3 gives true and a gallery content URI gives false; a null avatar or a null
        // URI gives false.
        if (avatar != null && avatar.photoUri != null) {
            val avatarName: String = avatar.photoUri.toString()
            return avatarName.contains("ic_avatar_")
        }
        return false
    }

    private fun onProfileSuccessEvents(avatar: Avatar?) {
        val event = AnalyticsEvent()
        event.putParameter("ProfileType", "Adult")
        event.putParameter("PrivilegeType", "Admin")
        val avatarSelected = getAvatarSelected(avatar)
        // The image parameter comes from analytics.imageValue with the built-in-avatar flag; with
        // no avatar it is "Default".
        val profileAvatarType = if (avatar != null) {
            analytics.imageValue(avatar.photoUri.toString(), avatarSelected)
        } else {
            "Default"
        }
        event.putParameter("ProfileImage", profileAvatarType)
        analytics.trackEvent("ProfileCreatedSuccess", event)
    }

    private fun onError(e: Throwable) {
        analytics.trackEvent("ProfileRegistrationError")
        // The save chains have no doFinally, so each outcome handler hides the dialog itself.
        showProgressDialog(false)
        showErrorDialog(ErrorMapper.fromThrowable(e))
    }

    private fun onSuccess(avatar: Avatar?) {
        onProfileSuccessEvents(avatar)
        showProgressDialog(false)
        MessageToast(application, getString(R.string.own_profile_create_profile_toast_message), null, null).show()
        goToNextView()
    }

    override fun setToolbar() {}

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onSkipClicked() {
        analytics.trackEvent("SkipBtn")


        val event = AnalyticsEvent()
        // A skip is still logged as ProfileCreatedSuccess, with ProfileType "NoProfile", and then
        // follows the same exit as a real save.
        event.putParameter("ProfileType", "NoProfile")
        analytics.trackEvent("ProfileCreatedSuccess", event)


        goToNextView()
    }

    override fun secondOptionClicked() {}


    override fun continueClicked() {
        val event = androidx.appcompat.view.f.a("ProfileType", "Adult")
        analytics.trackEvent("ProfileExplanationBtn", event)
        // Runs the account lookup again; if a fragment is already current, addFragment ignores the
        // new one.
        showCreateProfileFragment()


    }

    private fun goToNextView() {
        if (fromMainFlow) {
            finish()
        } else {
            proceedOnFamilyProfileOnboarding()
        }

    }

    private fun proceedOnFamilyProfileOnboarding() {
        val bundle = Bundle()
        // Starts FamilyProfileActivity in onboarding mode with its explanation view turned off.
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", true)
        bundle.putBoolean("EXTRA_SHOW_EXPLANATION_VIEW", false)
        startActivityFromResource(R.string.FamilyProfileActivity, bundle)
    }


    override fun onProfileCreateClicked(name: String, avatar: Avatar?) {
        analytics.trackEvent("ProfileRegisterBtn")
        // Each branch shows the progress dialog on subscribe and switches to the main thread
        // before onSuccess or onError touches the UI. With no avatar, the profile is patched
        // without an image. With an avatar, uploadAvatar runs first and its result is fed to
        // patchProfile as the image URL; the account is then refreshed.
        compositeDisposable.apply {
            if (avatar == null) {
                add(patchProfile(null, name)
                    .andThen(accountService.refresh())
                    // the repositories save on io: results come back to the main thread
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSubscribe { showProgressDialog(true) }
                    .subscribe(
                        { onSuccess(null) },
                        ::onError
                    )
                )
            } else {
                add(profileViewModel.uploadAvatar(requestManager, avatar)
                    .flatMapCompletable {
                        patchProfile(it, name)
                    }
                    .andThen(accountService.refresh())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSubscribe { showProgressDialog(true) }
                    .subscribe({
                        onSuccess(avatar)
                    },
                        ::onError)
                )
            }
        }
    }

    private fun patchProfile(imageUrl: String?, name: String): Completable {
        // Edits the profile cached in the ViewModel in place. If nothing is cached, no request is
        // sent and the Completable completes at once, so onSuccess still runs. A null imageUrl
        // leaves the existing image untouched.
        val profile: Profile? = profileViewModel.profile.get()
        if (profile != null) {
            imageUrl?.let {
                profile.imageUrl = it
            }
            profile.name = name
            // Every saved profile is marked visible, together with the new name.
            profile.isVisible = true
            return profileViewModel.updateProfile(profile.id.toLong(), profile)
        }
        return Completable.complete()
    }
}
