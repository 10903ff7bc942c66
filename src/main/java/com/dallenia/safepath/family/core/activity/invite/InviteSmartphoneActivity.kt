/*
 * Shows a one-time invitation code for a profile on two tabs, an entry-code page and a QR page,
 * and creates the invitation through the invitation service when neither the intent nor the saved
 * state supplies a code. The code in `otp` is the shared state: it comes from the intent, the
 * saved state or the creation result. It is then pushed to the open tab fragments, written to the
 * saved state, and compared against refreshed devices after a `DeviceAddedEvent`. Closing either
 * deletes a temporary invite and then navigates, or navigates at once; where it goes depends on
 * `hideSkipButton` and `fromMainFlow`. EventBus registration follows `onStart`/`onStop`, and every
 * Rx subscription is held in `compositeDisposable` until `onDestroy`.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.google.i18n.phonenumbers.Phonenumber
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BasePagerActivity
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesViewModel
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine
import com.dallenia.safepath.family.core.data.model.InvitationResponse
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.service.LocalizationService
import com.dallenia.safepath.family.core.data.service.PricePlanService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.databinding.ActivityInviteSmartphoneBinding
import com.dallenia.safepath.family.core.event.DeviceAddedEvent
import com.dallenia.safepath.family.core.fragment.tab.invite.InviteCodeFragment
import com.dallenia.safepath.family.core.fragment.tab.invite.InviteTabFragment
import com.dallenia.safepath.family.core.fragment.tab.invite.QrCodeFragment
import com.dallenia.safepath.family.core.helpers.InviteHelper
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.events.NotificationEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * Implements `InviteCodeFragment.Listener`, so `onInviteSuccess` and `onInviteError` are called
 * back with the outcome of sending an invitation to a phone number.
 */
open class InviteSmartphoneActivity : BasePagerActivity(), InviteCodeFragment.Listener {

    companion object {

        @JvmStatic
        fun createIntent(context: Context, profileId: Long, provisionIdentifier: String?, skipToMainActivity: Boolean, fromMainFlow: Boolean): Intent {
            val intent = Intent(context, InviteSmartphoneActivity::class.java)
            intent.putExtra("EXTRA_PROFILE_ID", profileId)
            intent.putExtra("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
            intent.putExtra("EXTRA_ONBOARDING_FLOW", skipToMainActivity)
            intent.putExtra("EXTRA_FROM_MAIN", fromMainFlow)
            return intent
        }
    }

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var pricePlanService: PricePlanService

    @Inject
    lateinit var profileService: ProfileService

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveRatingEngine

    @Inject
    lateinit var profileDevicesViewModel: ProfileDevicesViewModel

    @Inject
    lateinit var inviteViewModel: InviteViewModel

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private lateinit var binding: ActivityInviteSmartphoneBinding
    private val compositeDisposable = CompositeDisposable()
    /**
     * Assigned from `getLongExtra` with a default of -1, so it is non-null once `onCreate` has
     * run, and the `!!` uses elsewhere rely on that.
     */
    var profileId: Long? = null
    var provisionIdentifier: String? = null
    var otp: String? = null
    /**
     * Cleared on the first selection of tab 0, so the initial automatic selection is not tracked
     * as a tap on the code tab.
     */
    private var isFirstLaunch = true

    // When set, closing the screen deletes the invite that was created for it
    private var isTempInvite = false
    /**
     * True swaps the skip menu for a back-as-up arrow and makes every exit path finish or open
     * profile devices instead of starting the main activity.
     */
    private var hideSkipButton = false
    private var fromMainFlow = false
    private var fromProfileDevices = false

    override fun getTabLayout(): TabLayout {
        return binding.appbar.tabLayout
    }

    override fun getViewPager(): ViewPager2 {
        return binding.viewPagerComponent
    }

    /**
     * Page order is fixed: index 0 is the code page and index 1 the QR page, matching the tab
     * configurators, `tabSelectedPosition` and `setCurrentItem(1)` in `onCreate`.
     */
    override fun getPages(): List<BasePagerActivity.PageProvider> {
        return listOf(
                BasePagerActivity.PageProvider { createOtpFragment() },
                BasePagerActivity.PageProvider { createQrFragment() }
        )
    }

    override fun getTabConfigurators(): List<BasePagerActivity.TabConfigurator> {
        return listOf(
                BasePagerActivity.TabConfigurator { tab -> tab.setText(R.string.invite_smartphone_activity_invite_code_tab) },
                BasePagerActivity.TabConfigurator { tab -> tab.setText(R.string.invite_smartphone_activity_qr_tab) }
        )
    }

    /**
     * `otp` may still be null here if creation has not finished; `onCreateInviteSuccess` later
     * hands the code to pages that are `InviteTabFragment` instances.
     */
    private fun createOtpFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString("EXTRA_OTP_CODE", otp)
        val fragment = InviteCodeFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun createQrFragment(): Fragment {
        val bundle = Bundle()
        val otp = this.otp
        if (otp != null) {
            bundle.putString("EXTRA_OTP_CODE", otp)
        }
        // Relies on `onCreate` having set `profileId` before pages are built.
        bundle.putLong("EXTRA_PROFILE_ID", profileId!!)
        val fragment = QrCodeFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun goToProfileDevicesView(profileId: Long?) {
        val bundle = Bundle()
        bundle.putLong("EXTRA_PROFILE_ID", profileId!!)
        // SINGLE_TOP with CLEAR_TOP reuses an existing profile devices screen and removes the
        // activities above it instead of stacking a new copy.
        startActivityFromResource(R.string.ProfileDevicesActivity, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun onActivityResultCallback(activityResult: ActivityResult) {
        // A result code of 7 takes the close path, which starts the main activity or finishes. Any
        // other result, cancel included, continues as though the invitation was handled.
        if (activityResult.resultCode == 7) {
            gotoNextScreenOnClose()
        } else {
            gotoNextScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the injected fields are already set when the
        // base class's `onCreate` executes.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)

        otp = intent.getStringExtra("EXTRA_OTP_CODE")
        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", -1)
        provisionIdentifier = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        hideSkipButton = intent.getBooleanExtra("EXTRA_HIDE_SKIP_BUTTON", false)
        isTempInvite = intent.getBooleanExtra("EXTRA_IS_TEMP_INVITE", true)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
        fromProfileDevices = intent.getBooleanExtra("EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES", false)

        // After recreation the saved code replaces the intent's code. If nothing was saved, `otp`
        // becomes null, and a new invite is then created below.
        if (savedInstanceState != null) {
            otp = savedInstanceState.getString("EXTRA_OTP_CODE")
        }

        binding = ActivityInviteSmartphoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both null and an empty string count as missing, so either one triggers creation.
        if (TextUtils.isEmpty(otp)) {
            createInvite()
        }

        if (intent.getBooleanExtra("EXTRA_PENDING_INVITE_QR_CODE", false)) {
            // Opens the QR page directly, without the page-change animation.
            binding.viewPagerComponent.setCurrentItem(1, false)
        }
    }

    fun createInvite() {
        // Keeps only the OTP from the created invitation, runs the call on the io scheduler and
        // delivers the result on the main thread. The progress dialog appears on subscribe and is
        // hidden by both handlers.
        compositeDisposable.add(inviteViewModel.invitationService.createInvitation(profileId!!)
                .map { invitation -> invitation.otp }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe { showProgressDialog(true) }
                .subscribe({ onCreateInviteSuccess(it) },
                        { onCreateInviteError(it) }))
    }

    fun onCreateInviteError(throwable: Throwable) {
        showProgressDialog(false)
        // A subscription-feature error leads to the upselling flow. Any other error offers a retry
        // dialog, where "try again" reruns `createInvite` and OK closes the screen.
        if (ErrorMapper.fromThrowable(throwable) == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            goToUpSelling()
        } else {
                showTryAgainDialog({ createInvite() }, { this.close() })
        }
    }

    fun onCreateInviteSuccess(otp: String) {
        showProgressDialog(false)
        // Stored before fragments are notified, so pages created afterwards and
        // `onSaveInstanceState` see the new code.
        this.otp = otp
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is InviteTabFragment) {
                fragment.onOtpCreated(otp)
            }
        }
    }

    /**
     * The retry action is on the negative button and OK on the positive button; each callback
     * receives the dialog.
     */
    private fun showTryAgainDialog(onTryAgain: (MaterialDialog) -> Unit, onOk: (MaterialDialog) -> Unit) {
        showDialog { dialog ->
            dialog.message(R.string.invite_smartphone_activity_cannot_invite, null, null)
            dialog.negativeButton(R.string.invite_smartphone_activity_try_again, null, onTryAgain)
            dialog.positiveButton(R.string.ok, null, onOk)
            dialog
        }
    }


    open fun goToUpSelling() {
        launchActivityResult(R.string.InviteSmartphoneActivityUpsellingFlow)
    }

    override fun onBackPressed() {
        this.close()
    }

    open fun close() {
        // Deletes the invite only when it is temporary and a code exists. Unregistering first
        // means no device or notification events are handled while the deletion runs.
        // `doOnTerminate` navigates after success or failure alike, and errors are only logged.
        if (isTempInvite && !TextUtils.isEmpty(otp)) {
            EventBus.getDefault().unregister(this)
            compositeDisposable.add(inviteViewModel.deleteInvite(otp!!)
                    .doOnSubscribe { showProgressDialog(true) }
                    .doFinally { showProgressDialog(false) }
                    .doOnError { throwable -> Timber.d(throwable) }
                    .doOnTerminate { gotoNextScreenOnClose() }
                    .subscribe({ }, { }))
        } else {
            gotoNextScreenOnClose()
        }
    }

    private fun gotoNextScreenOnClose() {
        // Starts the main activity unless the skip button is hidden, in which case the screen just
        // finishes.
        if (!hideSkipButton) {
            startMainActivity()
        } else {
           finish()
        }
    }

    /**
     * Three outcomes. Skip button hidden: open profile devices and finish. From the main flow:
     * start the main activity. Otherwise: start the invite success screen, whose NEW_TASK and
     * CLEAR_TASK flags replace the whole task.
     */
    open fun gotoNextScreen() {
        if (!hideSkipButton) {
            if (fromMainFlow) {
                startMainActivity()
            } else {
                val bundle = Bundle()
                bundle.putLong("EXTRA_PROFILE_ID", profileId!!)
                bundle.putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier)
                startActivityFromResource(R.string.InviteSuccessActivity, bundle, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        } else {
            goToProfileDevicesView(profileId)
            finish()
        }
    }

    private fun onDeviceAddedResult(deviceAdded: Boolean) {
        // A false result, meaning no device carries this code, leaves the screen as it is.
        if (deviceAdded) {
            Timber.Forest.d("Successfully got all devices. Device added with otp:%s", otp)
            gotoNextScreen()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceAddedEvent) {
        Timber.Forest.d("DeviceAddEvent|udid:%s", event.udid)
        // Without a code there is nothing to match a new device against, so the event is ignored.
        if (TextUtils.isEmpty(otp)) {
            Timber.Forest.d("Otp is empty")
            return
        }

        // The code is copied into a local so the filter compares against its value when the event
        // arrived. After a refresh, any device whose `otp` equals it means the invitee joined.
        // Failures are only logged.
        val otp = this.otp
        val subscription = inviteViewModel.deviceService.refresh()
                .andThen(inviteViewModel.deviceService.getAll().map { devices -> devices.filter { device -> otp == device.otp } })
                .map { matchingDevices -> matchingDevices.isNotEmpty() }
                .observeOn(inviteViewModel.schedulerProvider.mainThread())
                .subscribeOn(inviteViewModel.schedulerProvider.io())
                .subscribe({ result -> this.onDeviceAddedResult(result) }
                ) { throwable -> Timber.Forest.e(throwable, "Failed to refresh and get all devices to validate invite.") }

        compositeDisposable.add(subscription)
    }

    override fun onInviteSuccess(response: InvitationResponse, number: Phonenumber.PhoneNumber?, message: String?) {
        // The rating engine is engaged on every success. If the service reports the invitation as
        // delivered, a confirmation dialog is shown; otherwise the user is sent to the SMS
        // composer to send it themselves.
        apptentiveRatingEngine.engage("InvitationSentSuccess")
        if (InviteHelper.isDelivered(response)) {
            showOnInvitationSuccessDialog()
        } else {
            openSmsComposer(message, number)
        }
    }

    override fun onInviteError(error: ErrorType, number: Phonenumber.PhoneNumber?, message: String?) {
        // Subscription errors lead to upselling. With no phone number only an error dialog is
        // possible; with a number, the SMS composer is offered instead.
        if (error == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            goToUpSelling()
        } else if (number == null) {
            showErrorDialog(error)
        } else {
            openSmsComposer(message, number)
        }
    }


    private fun onInvitationSuccessError(throwable: Throwable) {
        Timber.d(throwable)
        // If loading the profile fails, the dialog still shows, with an empty name and the Viewer
        // type, which selects the admin app name.
        showSuccessDialog("", ProfileType.Viewer)
    }

    open fun showOnInvitationSuccessDialog() {
            // Loads the profile on io and shows the dialog on the main thread with its name and
            // type.
            compositeDisposable.add(profileService.getAsync(profileId!!)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ profile: Profile -> showSuccessDialog(profile.name, profile.type) },
                            { onInvitationSuccessError(it) }))
    }

    private fun showSuccessDialog(name: String?, type: ProfileType) {
        // The app name in the message depends on the profile type: the child app name for
        // `ProfileType.Child`, the admin app name for every other type.
        val successMessage = getString(R.string.invite_response_send_success, name, if (type == ProfileType.Child) getString(R.string.app_name_child) else getString(R.string.app_name_admin))
        showDialog { dialog ->
            dialog.message(null, successMessage, null)
            dialog.positiveButton(R.string.ok, null, null)
            dialog.title(R.string.join_invite_code_popup_title, null)
            dialog.setOnDismissListener(inviteSentSuccessfullyDialogDismissListener)
            dialog
        }
    }

    /**
     * Open so subclasses can change what happens after the success dialog. By default any
     * dismissal, by OK or otherwise, continues with `gotoNextScreen`.
     */
    open val inviteSentSuccessfullyDialogDismissListener: DialogInterface.OnDismissListener

        get() = DialogInterface.OnDismissListener { dialog -> gotoNextScreen() }


    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("DeviceSetupPgView", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a non-empty code is saved, so `onCreate` knows whether to create a new invite.
        if (!TextUtils.isEmpty(otp)) {
            outState.putString("EXTRA_OTP_CODE", otp)
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between `onStart` and `onStop`, so a device added while the
        // screen is hidden is not matched.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending work, including a deletion started by `close` that has not yet
        // finished.
        compositeDisposable.dispose()
    }

    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder.with(this)
        toolbarBuilder.setTitle(R.string.invite_smartphone_activity_toolbar_title)
        toolbarBuilder.mColorTheme = R.style.SafePath_Toolbar_Transparent_ColorC


        // The skip menu and back-as-up are mutually exclusive and follow `hideSkipButton`.
        if (!hideSkipButton) {
            toolbarBuilder.menuRes = R.menu.menu_activity_invite_smartphone
            toolbarBuilder.menuItemClickListener = { item -> onSkipMenuItemClicked(item) }
        } else {
            toolbarBuilder.mBackAsUp = true
        }

        toolbarBuilder.build()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val onCreateOptionsMenu = super.onCreateOptionsMenu(menu)

        val skipItem = menu.findItem(R.id.menu_invite_skip)
        if (skipItem != null) {
            val spannableSkipTitle = SpannableString(skipItem.title)
            // The color span covers the whole title, from 0 to its length.
            spannableSkipTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.A)), 0, spannableSkipTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            skipItem.title = spannableSkipTitle
            MenuItemCompat.setContentDescription(skipItem, getString(R.string.invite_smartphone_activity_skip_content_description))
        }

        return onCreateOptionsMenu
    }

    /**
     * Returns true only for the skip item, which is tracked and then takes the same close path as
     * back.
     */
    private fun onSkipMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_invite_skip) {
            analytics.trackEvent("SkipBtn")
            this.close()
            return true
        }

        return false
    }
    open fun openSmsComposer(message: String?, number: Phonenumber.PhoneNumber?) {
        // The composer is launched through `activityResultLauncher`, so its result arrives in
        // `onActivityResultCallback`. If no intent can be built, an invalid-number error is shown
        // instead.
        val smsIntent = getSmsIntent(message, number)

        if (smsIntent != null) {
            analytics.trackEvent("InvitationMessageComposerViewed")
            activityResultLauncher.launch(smsIntent)
        } else {
            showErrorDialog(ErrorType.INVALID_PHONE_NUMBER)
        }
    }

    /**
     * `openSmsComposer` passes its message as `phone`, and it goes into `buildInviteMessage` with
     * the app and default sender names. A `NoSuchElementException` while building yields null.
     */
    fun getSmsIntent(phone: String?, number: Phonenumber.PhoneNumber?): Intent? {
        return try {
            InviteHelper.createSmsIntent(this, inviteViewModel.buildInviteMessage(phone,
                   getString(R.string.app_name),
                   getString(R.string.invite_sms_default_sender_name), inviteViewModel.getProfileName(profileId), inviteViewModel.getProfileName(null)),
                    number)
        } catch (e: NoSuchElementException) {
            null
        }
    }

    override fun tabSelectedPosition(position: Int) {

        when (position) {
            0 -> {
                // Tab 0 is tracked only after the first selection. Tab 1 is tracked on every
                // selection.
                if (!isFirstLaunch) {
                    analytics.trackEvent("InviteCodeTabBtn")
                    analytics.trackScreenView("DeviceSetupInvitationCodePgView", null)
                }
                isFirstLaunch = false
            }
            1 -> {
                analytics.trackEvent("ScanQrTabBtn")
                analytics.trackScreenView("DeviceSetupQRCodePgView", null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotificationEvent) {
        // After any device deletion, the dialog appears only if no pending device still matches
        // the current code.
        if ("DEVICE_DELETED" == event.type) {
            if (profileDevicesViewModel.findPendingDevice(otp) == null) {
                showInviteDeletedDialog()
            }
        }
    }

    private fun showInviteDeletedDialog() {
        showDialog { dialog ->
            dialog.title(R.string.error_proceed_popup_title, null)
            dialog.message(R.string.pending_device_invitation_invalid_dialog, null, null)
            // OK returns to profile devices when the screen was opened from there, otherwise to
            // the main activity.
            dialog.positiveButton(R.string.ok, null) {
                if (fromProfileDevices) {
                    goToProfileDevicesView(profileId)
                } else {
                    startMainActivity()
                }
            }
            dialog
        }
    }
}
