/*
 * Runs the adult user's own-profile setup, either as an explanation screen followed by a
 * create-profile form or, when started with EXTRA_FROM_MAIN set to true, as the form alone.
 * Submitting the form starts one Rx chain. It optionally uploads the avatar to get an image URL,
 * patches the view model's current profile, then refreshes the account. On success it logs
 * analytics, shows a toast and moves on. Moving on finishes the activity in the main flow and
 * otherwise starts the family-profile onboarding screen. Every subscription goes into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.profile

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestManager
import com.google.i18n.phonenumbers.Phonenumber
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.MessageToast
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.service.AccountService
import com.dallenia.safepath.family.core.databinding.ActivityOwnProfileBinding
import com.dallenia.safepath.family.core.fragment.explanation.ExplanationFragment
import com.dallenia.safepath.family.core.fragment.explanation.ExplanationFragment.ExplanationFragmentListener
import com.dallenia.safepath.family.core.fragment.profile.CreateProfileFragment
import com.dallenia.safepath.family.core.fragment.profile.CreateProfileFragment.CreateProfileListener
import com.dallenia.safepath.family.core.helpers.FragmentHelper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * Open, with open hooks for fragment display and the second option, so a subclass can change how
 * fragments are shown without touching the submit chain.
 */
open class OwnProfileActivity : BaseActivity(), ExplanationFragmentListener, CreateProfileListener {
    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var requestManager: RequestManager

    private lateinit var binding: ActivityOwnProfileBinding
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var fragmentHelper: FragmentHelper

    private val compositeDisposable = CompositeDisposable()
    /**
     * Decides three things: which fragment starts, whether the form is added or replaces the
     * explanation, and whether success or skip finishes or goes on to onboarding.
     */
    private var fromMainFlow = false

    override fun setToolbar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are already set if
        // restoring fragments there calls back into this activity.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityOwnProfileBinding.inflate(layoutInflater)
        // Scoped to this activity, so the same view model and its loaded profile survive a
        // configuration change.
        profileViewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
        setContentView(binding.root)
        fragmentHelper = FragmentHelper(this)

        // Without the extra, fromMainFlow stays false and the explanation-first onboarding path is
        // used.
        if (intent != null && intent.hasExtra("EXTRA_FROM_MAIN")) {
            fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        }

        if (fromMainFlow) {
            showCreateProfileFragment()
        } else {
            showOwnProfileExplanationFragment()
        }
    }

    /**
     * With fromMainFlow false, showCreateProfileFragment replaces the explanation, so back does
     * not return to it.
     */
    override fun continueClicked() {
        analytics.logEvent("ProfileExplanationBtn", AnalyticsEvent().apply {
            addParameter("ProfileType", "Adult")
        })
        showCreateProfileFragment()
    }

    open fun secondOptionClicked() {}

    /**
     * Skipping is logged as a completed creation of type NoProfile and then leaves the screen like
     * a success, without the toast.
     */
    override fun onSkipClicked() {
        analytics.logEvent("SkipBtn")
        analytics.logEvent("ProfileCreatedSuccess", AnalyticsEvent().apply {
            addParameter("ProfileType", "NoProfile")
        })
        goToNextView()
    }

    /**
     * Both branches subscribe lazily, so the account refresh runs only after the patch completes.
     * A failure in the upload, the patch or the refresh ends in onError. The progress dialog is
     * shown from doOnSubscribe, before any network work starts.
     */
    override fun onProfileCreateClicked(profileName: String, phoneNumber: Phonenumber.PhoneNumber?, avatar: Avatar?) {
        analytics.logEvent("ProfileRegisterBtn")
        if (avatar == null) {
            compositeDisposable.add(
                patchProfile(null, profileName, phoneNumber)
                    .andThen(accountService.refresh())
                    .doOnSubscribe(::showProgressOnSubscribe)
                    .subscribe(::successWithoutAvatar) { throwable -> onError(throwable) })
        } else {
            // uploadAvatar emits the uploaded image URI, and flatMapCompletable passes that URI to
            // patchProfile as the new image URL.
            compositeDisposable.add(
                profileViewModel.uploadAvatar(requestManager, avatar)
                    .flatMapCompletable { uri -> patchProfile(uri, profileName, phoneNumber) }
                    .andThen(accountService.refresh())
                    .doOnSubscribe(::showProgressWithAvatar)
                    .subscribe({ successWithAvatar(avatar) }) { throwable -> onError(throwable) })
        }
    }

    /**
     * Hides the progress that doOnSubscribe showed before mapping the throwable to a user-facing
     * error dialog.
     */
    private fun onError(throwable: Throwable) {
        analytics.logEvent("ProfileRegistrationError")
        showProgressDialog(false)
        showErrorDialog(ErrorMapper.map(throwable))
    }

    /**
     * Mutates the profile object that the view model holds and then sends it. If the view model
     * has no profile yet, it returns an already completed Completable, so the chain still
     * refreshes the account and reports success with nothing patched.
     */
    private fun patchProfile(imageUrl: String?, name: String, phoneNumber: Phonenumber.PhoneNumber?): Completable {
        return profileViewModel.profile
            .get()
            ?.also { profile ->
                if (imageUrl != null) {
                    // A null URL keeps the profile's existing image.
                    profile.imageUrl = imageUrl
                }
                profile.name = name
                profile.visible = true
                profile.phoneNumber = phoneNumber
            }
            ?.let { profileViewModel.updateProfile(it.id, it) }
            ?: Completable.complete()
    }

    private fun showOwnProfileExplanationFragment() {
        addFragment(ExplanationFragment.newInstance(R.layout.fragment_own_profile_explanation, null, false))
    }

    /**
     * In the main flow no fragment is on screen yet, so the form is added. In onboarding the
     * explanation is showing, so the form slides in to replace it.
     */
    open fun showCreateProfileFragment() {
        val f = CreateProfileFragment.newInstance(
            resources.getString(R.string.own_profile_create_title),
            resources.getString(R.string.own_profile_create_description),
            resources.getString(R.string.own_profile_create_profile_button_text),
            resources.getString(R.string.own_profile_create_skip_button_text),
            resources.getString(R.string.own_profile_create_name_hint),
            fromMainFlow)

        if (fromMainFlow) {
            addFragment(f)
        } else {
            replaceFragment(f)
        }
    }

    open fun replaceFragment(fragment: Fragment) {
        fragmentHelper.replace(fragment, FragmentHelper.AnimationType.SLIDE_HORIZONTAL)
    }

    open fun addFragment(fragment: Fragment) {
        // Adds only when FragmentHelper reports no current fragment, so onCreate running again
        // after recreation does not stack a second fragment.
        if (fragmentHelper.currentFragment == null) {
            fragmentHelper.add(fragment)
        }
    }

    /**
     * The target screen is named by a string resource, and the flag tells it that it is part of
     * onboarding.
     */
    private fun proceedOnFamilyProfileOnboarding() {
        val extras = Bundle().apply {
            putBoolean("EXTRA_ONBOARDING_FLOW", true)
        }
        startActivityFromResource(R.string.FamilyProfileActivity, extras)
    }

    private fun goToNextView() {
        if (fromMainFlow) {
            finish()
        } else {
            proceedOnFamilyProfileOnboarding()
        }
    }

    private fun showProgressOnSubscribe(disposable: Disposable?) {
        showProgressDialog(true)
    }

    private fun successWithoutAvatar() {
        onSuccess(null)
    }

    private fun showProgressWithAvatar(disposable: Disposable?) {
        showProgressDialog(true)
    }

    private fun successWithAvatar(avatar: Avatar) {
        onSuccess(avatar)
    }

    /**
     * Analytics is logged before the progress dialog is hidden and the toast shown, and navigation
     * comes last because it may finish this activity.
     */
    private fun onSuccess(avatar: Avatar?) {
        onProfileSuccessEvents(avatar)
        showProgressDialog(false)
        MessageToast(application, getString(R.string.own_profile_create_profile_toast_message), null, null).show()
        goToNextView()
    }

    private fun onProfileSuccessEvents(avatar: Avatar?) {
        val analyticsEvent = AnalyticsEvent().apply {
            addParameter("ProfileType", "Adult")
            addParameter("PrivilegeType", "Admin")
            // With an avatar, the label comes from the tracker using the URI and whether it is a
            // bundled avatar. Without one, it is Default.
            addParameter("ProfileImage", if (avatar != null) {
                analytics.getImageLabel(avatar.photoUri.toString(), getAvatarSelected(avatar))
            } else {
                "Default"
            })
        }
        analytics.logEvent("ProfileCreatedSuccess", analyticsEvent)
    }

    private fun getAvatarSelected(avatar: Avatar?): Boolean {
        if (avatar == null) {
            return false
        }
        // For example, a URI ending in ic_avatar_3 gives true, while a gallery content URI gives
        // false.
        return avatar.photoUri.toString().contains("ic_avatar_")
    }

    /**
     * When the explanation on screen is not dismissible, back closes every activity in this task
     * instead of popping the fragment.
     */
    override fun onBackPressed() {
        val currentFragment = fragmentHelper.currentFragment
        if (currentFragment is ExplanationFragment && !currentFragment.isDismissible) {
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clearing disposes pending upload, patch and refresh chains so their callbacks cannot reach a
     * destroyed activity.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Results are passed on to whatever fragment sits in fragment_container, so a fragment that
     * started an activity through this host still gets its result.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
