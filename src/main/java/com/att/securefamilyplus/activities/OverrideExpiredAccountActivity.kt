/*
 * Shows the expired-account screen in one of two forms. When the expiration info carries a
 * recovery URL, it is an in-app subscription screen with the cancellation date. Otherwise it is a
 * post-paid carrier suspension screen with a customer-service number. initViews picks the form;
 * the post-paid path either fills the screen at once (OTP flow) or first fetches the primary
 * account number in the background behind a progress dialog. Button taps reach the private
 * handlers through listener objects that call the companion's static methods, and the single
 * CompositeDisposable holding the lookup is disposed in onDestroy.
 */
package com.att.securefamilyplus.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.utils.b
import com.att.securefamilyplus.R
import com.att.securefamilyplus.data.model.AttConfigurationExtras
import com.att.securefamilyplus.data.service.AttDataService
import com.att.securefamilyplus.databinding.ActivityOverrideExpiredAccountBinding
import com.att.securefamilyplus.service.AttClientConfigurationService
import com.google.gson.Gson
import com.dallenia.safepath.family.core.geofence.applySchedulers
import com.dallenia.safepath.family.core.managers.session.SessionManager
import com.dallenia.safepath.family.core.util.SchedulerProvider
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class OverrideExpiredAccountActivity : BaseExpiredAccountActivity() {
    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var attAccountService: AttDataService

    @Inject
    lateinit var clientConfigurationService: AttClientConfigurationService

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private var customerServicePhoneNumber: String? = null

    private val compositeDisposable = CompositeDisposable()
    /**
     * Read lazily from the launching intent, and false when the extra is absent; it decides both
     * whether the account lookup runs and what the post-paid button does.
     */
    private val fromOtpFlow: Boolean by lazy { intent.getBooleanExtra("EXTRA_FROM_OTP_FLOW", false) }
    /**
     * Inflated on first use, which is the setContentView call in initViews, so every other binding
     * access must come after that.
     */
    private val binding: ActivityOverrideExpiredAccountBinding by lazy {
        ActivityOverrideExpiredAccountBinding.inflate(layoutInflater)
    }

    private fun initViewsForCarrierSuspension() {
        customerServicePhoneNumber = clientConfigurationService.getClientConfiguration().extras.let { extras ->
            // No extras (or no number in them) falls back to the default number below.
            extras?.let { Gson().fromJson(it, AttConfigurationExtras::class.java) }?.customerServicePhoneNumber
        }.let {
            // isNullOrEmpty also treats a configured but empty number as missing, so the string
            // resource is used in that case too.
            if (it.isNullOrEmpty()) getString(R.string.account_expired_postpaid_default_customer_service_number) else it
        }

        // The OTP flow fills the post-paid screen straight away, with no phone number and no
        // network call.
        if (fromOtpFlow) {
            setupPostPaidScreen()
        } else {
            // The dialog shown here is dismissed by the doFinally action, which runs whether the
            // lookup succeeds or fails.
            showProgressDialog(true)
            compositeDisposable.add(
                attAccountService.getPrimaryAccountNumber()
                    .applySchedulers(schedulerProvider)
                    .doFinally(ActivityCallbackAction(this, 1)).subscribe({ setupPostPaidScreen(it) }) {
                        // A failed lookup still builds the post-paid screen, only without the
                        // account number.
                        setupPostPaidScreen()
                    }
            )
        }
    }

    private fun initViewsForIAPExpiration() {
        binding.titleText.setText(R.string.account_expired_prepaid_title)
        binding.actionButton.setText(R.string.account_expired_prepaid_button)
        binding.actionButton.setOnClickListener(OverrideExpiredAccountClickListener(this, 1))

        // With no expiration info the body keeps whatever text the layout defines.
        getExpirationInfo()?.let {
            // The cancellation date is split into day, long month name in the default locale and
            // year, for example "5", the full month name and the year digits. These go into the
            // date-part template, and that result is then placed into the body template.
            Calendar.getInstance().apply { time = it.cancelAt }.let { calendar ->
                var str = getString(R.string.account_expired_prepaid_body_date_part,
                    calendar.get(Calendar.DAY_OF_MONTH).toString(),
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()),
                    calendar.get(Calendar.YEAR).toString())
                str = getString(R.string.account_expired_prepaid_body, str)
                binding.bodyText.text = str
            }
        }
    }

    internal fun setupPostPaidScreen(phoneNumber: String? = null) {
        // Any hyphens in the resulting text are replaced with dots before it goes into the body
        // string.
        val formatterNumber = b.j(phoneNumber) { it }.replace("-", ".")

        binding.titleText.setText(R.string.account_expired_postpaid_title)
        // The listener built with type 0 is the one installed on the post-paid screen.
        binding.actionButton.setOnClickListener(OverrideExpiredAccountClickListener(this, 0))
        binding.bodyText.text = getString(R.string.account_expired_postpaid_body, formatterNumber)
    }

    private fun onPostPaidButton() {
        if (fromOtpFlow) {
            onPostPaidButtonOTP()
        } else {
            // Outside the OTP flow the post-paid button ends the session instead of navigating.
            sessionManager.logout()
        }
    }

    private fun onPostPaidButtonOTP() {
        val intent = Intent(this, OverridePresentationActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun initViews() {
        // No need to call super here

        setContentView(binding.root)
        // A recovery URL selects the in-app subscription form; expiration info without one, or no
        // info at all, selects carrier suspension.
        getExpirationInfo()?.let {
            if (it.recoveryUrl != null) {
                initViewsForIAPExpiration()
            } else {
                initViewsForCarrierSuspension()
            }
        } ?: run {
            initViewsForCarrierSuspension()
        }
    }

    override fun setToolbar() {
        // The toolbar is not set up on this screen
    }

    /**
     * Back closes this activity together with the activities below it in the same task, so the
     * user cannot return to earlier screens.
     */
    override fun onBackPressed() = finishAffinity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a lookup still in flight, so its callbacks do not touch the views of a
        // destroyed activity.
        compositeDisposable.dispose()
    }

    // What ActivityCallbackAction and the two buttons' OverrideExpiredAccountClickListener call.
    companion object {
        /** The account-number lookup has ended (ActivityCallbackAction type 1). */
        @JvmStatic
        fun dismissProgressDialog(activity: OverrideExpiredAccountActivity) = activity.showProgressDialog(false)

        /**
         * Forwards to onPostPaidButton, whose effect depends on the OTP-flow flag; the view
         * argument is not read.
         */
        @JvmStatic
        fun onPostPaidClick(activity: OverrideExpiredAccountActivity, view: View) = activity.onPostPaidButton()

        /**
         * Forwards to showInAppSubscriptionInfo, which is not declared in this class.
         */
        @JvmStatic
        fun onInAppSubscriptionClick(activity: OverrideExpiredAccountActivity, view: View) = activity.showInAppSubscriptionInfo()
    }
}
