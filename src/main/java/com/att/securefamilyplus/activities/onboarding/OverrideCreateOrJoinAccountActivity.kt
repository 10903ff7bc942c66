/*
 * Drives the create-or-join onboarding screen. The create button and the base class login path
 * both start sign-up. Sign-up goes through OverrideSignUpJobIntentService when the mocked-number
 * preference is on, and through the carrier sign-up stream otherwise. Results arrive over the
 * EventBus, which is registered only between onStart and onStop. A SIGN_UP registration records
 * success and then fetches the account status to choose the next screen. A SIGN_UP service error
 * closes the progress dialog and shows an error screen or dialog. Rx subscriptions are collected
 * in compositeDisposable and disposed in onDestroy.
 */
package com.att.securefamilyplus.activities.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.animation.core.o0
import androidx.compose.animation.l0
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.JobIntentService
import com.att.securefamilycompanion.R
import com.att.securefamilyplus.activities.OverrideExpiredAccountActivity
import com.att.securefamilyplus.activities.subscription.SubscriptionActivity
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.att.securefamilyplus.events.AccountNotPrimaryEvent
import com.att.securefamilyplus.helpers.AuthenticationDialogUtils
import com.att.securefamilyplus.jobintentservice.OverrideSignUpJobIntentService
import com.dallenia.safepath.family.core.AppHolder
import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine
import com.dallenia.safepath.family.core.data.model.AccountStatus
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService
import com.dallenia.safepath.family.core.event.DeviceRegisteredEvent
import com.dallenia.safepath.family.core.event.ServiceEventMessage
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Objects
import javax.inject.Inject
import jonathanfinerty.once.Once
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class OverrideCreateOrJoinAccountActivity : CreateOrJoinAccountActivity() {
    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var viewModel: CreateOrJoinViewModel

    @Inject
    lateinit var authenticationDialogUtils: AuthenticationDialogUtils

    @Inject
    lateinit var apptentiveRatingEngine: ApptentiveRatingEngine

    @Inject
    lateinit var retrofitManager: RetrofitServiceFactory

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var clientConfigurationService: ClientConfigurationService

    /**
     * Looked up from the application context on every access, so each sign-up reads the current
     * mocked-number flag.
     */
    private val authSharedPrefs: SharedPreferences?
        get() = AppHolder.context.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)

    /**
     * Holds the status-fetch and carrier sign-up subscriptions so that onDestroy cancels them
     * together. Anything added after disposal is disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection follows super.onCreate here, so the base class's own onCreate must not use the
        // injected fields.
        super.onCreate(savedInstanceState)

        (activityComponent as OverrideActivityComponent).inject(this)

        val createAccount = findViewById<ConstraintLayout>(R.id.create_account)
        val joinFamily = findViewById<ConstraintLayout>(R.id.join_family)
        // The create card leads into handleSignup, while the join card goes to the invite flow.
        createAccount.setOnClickListener {
            goToRegisterScreen()
        }
        joinFamily.setOnClickListener {
            goToJoinInviteScreen()
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Only SIGN_UP registrations are handled. The once-flag is marked first, so owner access is
     * recorded even if the later status fetch fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceRegisteredEvent) {
        if ("SIGN_UP" == event.action) {
            Once.markDone("ONCE_ACCOUNT_OWNER_ACCESS")
            sendSignUpSuccessEvent()
            onDeviceRegistered()
        }
    }

    /**
     * Dismisses the dialog opened by handleSignup and tracks the error before deciding what to
     * show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceEventMessage) {
        if ("SIGN_UP" == event.action) {
            authenticationDialogUtils.showAuthenticationDialog(false)
            analytics.trackEvent("SignUpError")

            // Checked before the error type so this case gets its own screen carrying the phone
            // number. The return skips the error dialog.
            if (event is AccountNotPrimaryEvent) {
                goToAccountNotPrimaryErrorActivity(event.phoneNumber)
                return
            }

            // Conflict and invalid-number errors show specific messages. Any other type goes to
            // the base dialog keyed by that type.
            when (event.errorType) {
                ErrorType.ACCOUNT_ALREADY_REGISTERED -> showErrorDialog(null, getString(R.string.register_user_error_conflict))
                ErrorType.INVALID_PHONE_NUMBER -> showErrorDialog(null, getString(R.string.register_user_error_invalid_number))
                else -> showErrorDialog(event.errorType)
            }
        }
    }

    /**
     * Because unregistration happens in onStop, events posted while the activity is stopped are
     * not delivered here.
     */
    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    override fun setToolbar() {
        ToolbarBuilder(this).apply {
            mTitle = null
            mBackAsUp = true
            build()
        }
    }

    /**
     * The progress dialog stays open through the fetch and closes in doFinally on success, error
     * or disposal. Errors are only logged, so the user stays on this screen.
     */
    private fun onDeviceRegistered() {
        compositeDisposable.add(
                viewModel.fetchAccountStatus()
                        .doFinally { authenticationDialogUtils.showAuthenticationDialog(false) }
                        .subscribe(
                                ::onAccountStatusActiveReceived,
                                { Timber.e(it) }
                        )
        )
    }

    /**
     * ACTIVE leads to terms, EXPIRED to the expired-account screen, and any other status to
     * subscription. Only the terms and subscription paths finish this activity, so backing out of
     * the expired screen returns here.
     */
    private fun onAccountStatusActiveReceived(status: AccountStatus) {
        when (status) {
            AccountStatus.ACTIVE -> goToTermsAndConditionsActivity()
            AccountStatus.EXPIRED -> goToExpiredAccountActivityScreen()
            else -> goToSubscriptionScreen()
        }
    }

    private fun goToTermsAndConditionsActivity() {
        startActivityFromClass(TermsAndConditionsActivity::class.java)
        finish()
    }

    private fun goToSubscriptionScreen() {
        startActivityFromClass(SubscriptionActivity::class.java)
        finish()
    }

    private fun goToExpiredAccountActivityScreen() {
        startActivityFromClass(OverrideExpiredAccountActivity::class.java)
    }

    /**
     * Logs SignUpSuccess with eventMap, engages the rating engine under the same name, and then
     * logs a separate sign_up event with a method parameter.
     */
    private fun sendSignUpSuccessEvent() {
        val eventMap = androidx.appcompat.view.f.a("CarrierBrand", "Example Carrier")
        analytics.trackEvent("SignUpSuccess", eventMap)
        apptentiveRatingEngine.engage("SignUpSuccess")

        var signUpMethod = ""


        val methodParams = AnalyticsEvent()
        methodParams.putParameter("method", signUpMethod)
        analytics.trackEvent("sign_up", methodParams)
    }

    /**
     * Reached from handleThirdPartyError when its check on the throwable passes.
     */
    private fun goToEnterPhoneNumberScreen() {
        startActivityFromClass(CreateAccountCricketAskNumberActivity::class.java)
    }

    /**
     * The base class sign-in path also funnels into handleSignup, tracked under a different button
     * event.
     */
    override fun goToLoginActivity() {
        analytics.trackEvent("SignInFamilyBtn")
        handleSignup()
    }

    override fun goToRegisterScreen() {
        analytics.trackEvent("CreateFamilyBtn")
        handleSignup()
    }

    private fun handleCarrierSignup() {
        Objects.requireNonNull(viewModel)
        OverrideSignUpJobIntentService.enqueue(this)
    }

    /**
     * Mocked phone numbers sign up through [OverrideSignUpJobIntentService], everything else through the carrier sign up.
     */
    private fun handleSignup() {
        // Opened before either branch. It is closed by the SIGN_UP event handlers, the status
        // fetch, or handleThirdPartyError.
        authenticationDialogUtils.showAuthenticationDialog(true)

        authSharedPrefs?.let { prefs ->
            if (prefs.getBoolean("PREFS_MOCKED_PHONE_NUMBER_ENABLED", false)) {
                // 10028 is the job id argument of enqueueWork, and JobIntentService expects the
                // same id for every enqueue of one service class.
                JobIntentService.enqueueWork(
                    this,
                    OverrideSignUpJobIntentService::class.java,
                    10028,
                    Intent(this, OverrideSignUpJobIntentService::class.java).apply {
                        action = "ACTION_SIGN_UP"
                    }
                )
            } else {
                handleThirdPartySignup()
            }
        }
    }

    /**
     * Errors from signUp pass through SignUpErrorFunction first, and whatever still fails reaches
     * handleThirdPartyError. Success needs no handling in this subscription.
     */
    private fun handleThirdPartySignup() {
        compositeDisposable.add(
                o0.b(viewModel.carrierSignUpService.signUp()
                        .onErrorResumeNext(SignUpErrorFunction(this)), viewModel.schedulerProvider)
                .subscribe({ }) {
                    handleThirdPartyError(it)
                }
        )
    }

    /**
     * Logs the throwable and dismisses the dialog. A passing check routes to phone-number entry;
     * otherwise ErrorMapper derives the type for the error dialog.
     */
    private fun handleThirdPartyError(throwable: Throwable) {
        Timber.e(throwable)
        authenticationDialogUtils.showAuthenticationDialog(false)
        when {
            l0.A(throwable) -> {
                analytics.trackEvent("AccountNotEligibleError")
                goToEnterPhoneNumberScreen()
            }
            else -> showErrorDialog(ErrorMapper.fromThrowable(throwable))
        }
    }

    private fun goToInvalidCarrierErrorScreen() {
        startActivityFromClass(InvalidCarrierErrorActivity::class.java)
    }

    /**
     * The target activity is resolved from a string resource, and the phone number travels in
     * EXTRA_PHONE_NUMBER.
     */
    private fun goToAccountNotPrimaryErrorActivity(phoneNumber: String) {
        val bundle = Bundle().apply {
            putString("EXTRA_PHONE_NUMBER", phoneNumber)
        }
        startActivityFromResource(R.string.AccountNotPrimaryErrorActivity, bundle)
    }
}
