/*
 * Uses the password check to gate account deactivation. After a successful check it stores the
 * authentication result in sessionManager and asks for confirmation; Yes starts the deactivation
 * request, which on success shows a toast, sets RESULT_OK and finishes, while any other way of
 * closing the dialog finishes the screen. The deactivationStarted flag ties the dialog's dismiss
 * listener to that request, and a failure of either step shows an error dialog.
 */
package com.dallenia.safepath.family.core.activity.settings.deactivate

import com.airbnb.paris.extensions.style
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.StyleIds
import com.dallenia.safepath.family.core.activity.settings.BasePasswordValidationActivity
import com.dallenia.safepath.family.core.component.MessageToast
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.helpers.KeyboardUtils
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import timber.log.Timber

class DeactivateAccountPasswordActivity : BasePasswordValidationActivity() {

    /**
     * Set once Yes is tapped and never reset, so after a failed deactivation the screen stays
     * open.
     */
    private var deactivationStarted = false

    override fun onAuthenticationSuccess(authentication: AuthenticationResult) {
        // Stored before the confirmation, so it is kept even if the user then taps No.
        sessionManager.saveAuthenticationResult(authentication)
        showDialog {
            it.apply {
                title(StringResources.account_settings_deactivate_account_dialog_title)
                message(StringResources.account_settings_deactivate_account_dialog_message)
                negativeButton(StringResources.no) { finish() }
                positiveButton(StringResources.yes) { deactivateAccount() }
                // Any dismissal, including back, finishes the screen, unless Yes started the
                // deactivation (finishing would dispose it); No also calls finish directly.
                setOnDismissListener { if (!deactivationStarted) finish() }
            }
        }
    }

    override fun onAuthenticationError(throwable: Throwable) {
        // Same event name that sendAnalyticEvent(true) logs, so a server rejection and a too-short
        // password are tracked as one event.
        analytics.trackEvent("AccountDeactivateAuthError")
        // Hidden before the error dialog shows (the base class hides it once this returns).
        showProgressDialog(false)
        Timber.w(throwable)
        showErrorDialog(
            getString(StringResources.account_settings_delete_location_error_authentication_title),
            getString(StringResources.account_settings_delete_location_error_authentication)
        ) {
            // Clearing the field also disables the continue button through the base class's text
            // watcher.
            binding.passwordView.setPassword("")
            KeyboardUtils.showKeyboard(binding.passwordView.binding.editText)
        }
    }

    override fun sendAnalyticEvent(error: Boolean) {
        // false marks the continue tap and true a failed length check.
        when (error) {
            true -> analytics.trackEvent("AccountDeactivateAuthError")
            false -> analytics.trackEvent("AccountDeactivateAuthBtn")
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from the background, not only on first
        // display.
        analytics.trackScreenView("PrivacyAccountDeactivationAuthPgView", null)
    }

    override fun initViews() {
        super.initViews()
        binding.titleTextView.text = getString(StringResources.account_settings_deactivate_account_title)
        binding.descriptionTextView.text = getString(StringResources.account_settings_deactivate_account_password_screen_description)
        binding.continueButton.text = getString(StringResources.account_settings_deactivate_account_deactivate)
        // The style is applied after the text is set, giving this screen's button its own
        // appearance.
        binding.continueButton.style(StyleIds.SafePath_Button_Solid_ColorL_ColorF)
    }

    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder(this)
        toolbarBuilder.showToolbar = true
        toolbarBuilder.mBackAsUp = true
        toolbarBuilder.build()
    }

    private fun deactivateAccount() {
        // Set before subscribing so that closing the dialog after Yes does not finish the screen
        // and dispose this request.
        deactivationStarted = true
        compositeDisposable.add(
            viewModel.accountService.deactivateAccount()
                .subscribeOn(viewModel.schedulers.io())
                .observeOn(viewModel.schedulers.mainThread())
                .subscribe(
                    { onDeactivateAccountSuccess() },
                    { onDeactivateAccountDataError(it) }
                )
        )
    }

    private fun onDeactivateAccountSuccess() {
        analytics.trackEvent("AccountDeactivateSuccess")
        val message = getString(StringResources.account_settings_deactivate_account_sent)
        MessageToast(application, message, null, null).show()
        // Lets the caller tell a sent deactivation apart from a plain exit, which leaves the
        // default cancelled result.
        setResult(RESULT_OK)
        finish()
    }

    private fun onDeactivateAccountDataError(throwable: Throwable) {
        // The screen stays open and shows a message mapped from the error, so the user can go back
        // or try again.
        showProgressDialog(false)
        Timber.w(throwable)
        showErrorDialog(ErrorMapper.fromThrowable(throwable))
    }
}
