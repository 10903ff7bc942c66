/*
 * Runs a password-confirmed deletion of the user's location data on top of the shared password
 * screen. When authentication succeeds, the result is saved to the session and a Yes/No dialog
 * asks for confirmation. Yes shows progress and starts an Rx request on the io scheduler, with
 * results on the main thread. Success tracks an event, shows a toast and closes the screen.
 * Failures of either authentication or deletion show an error dialog.
 */
package com.dallenia.safepath.family.core.activity.settings.delete

import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.settings.BasePasswordValidationActivity
import com.dallenia.safepath.family.core.component.MessageToast
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.helpers.KeyboardUtils
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import timber.log.Timber

class DeleteLocationDataActivity : BasePasswordValidationActivity() {

    /**
     * super runs first so the inherited binding is ready, and these three texts then replace the
     * shared screen's labels.
     */
    public override fun initViews() {
        super.initViews()

        binding.titleTextView.text = getString(R.string.account_settings_delete_location_data_title)
        binding.descriptionTextView.text = getString(R.string.account_settings_delete_location_data_description)
        binding.continueButton.text = getString(R.string.account_settings_delete_location_data_delete)
    }

    /**
     * The flag picks the event: an authentication error, or a tap on the enter button.
     */
    override fun sendAnalyticEvent(isAuthError: Boolean) {
        if (isAuthError) {
            analytics.trackEvent(EVENT_ERROR_DATA_DELETION_AUTHENTICATION)
        } else {
            analytics.trackEvent(EVENT_BUTTON_DATA_DELETION_ENTER_AUTH)
        }
    }

    /**
     * The result is saved before asking, so it stays in the session even if the user answers No.
     */
    override fun onAuthenticationSuccess(authenticationResult: AuthenticationResult) {
        sessionManager.saveAuthenticationResult(authenticationResult)
        // the progress shown while authenticating; Yes shows it again for the deletion
        showProgressDialog(false)

        showDialog { it.apply {
            title(R.string.account_settings_delete_dialog_title)
            message(R.string.account_settings_delete_dialog_message)

            // No clears the password and hides the keyboard, so the password has to be typed again
            // to retry.
            negativeButton(R.string.no) {
                binding.passwordView.setPassword("")
                KeyboardUtils.hideKeyboard(binding.passwordView.binding.editText)
            }

            positiveButton(R.string.yes) {
                // The progress display is posted to the main thread, and deleteAccountData
                // subscribes right after.
                runOnUiThread { showProgressDialog(true) }
                deleteAccountData()
            }

            // Repeats the reset for when the dialog closes some other way than the No button.
            setOnDismissListener {
                binding.passwordView.setPassword("")
                KeyboardUtils.hideKeyboard(binding.passwordView.binding.editText)
            }
        } }
    }

    override fun onAuthenticationError(throwable: Throwable) {
        analytics.trackEvent(EVENT_ERROR_DATA_DELETION_AUTHENTICATION)
        showProgressDialog(false)
        Timber.w(throwable)

        showErrorDialog(
            getString(R.string.account_settings_delete_location_error_authentication_title),
            getString(R.string.account_settings_delete_location_error_authentication)
        ) {
            binding.passwordView.setPassword("")
            KeyboardUtils.hideKeyboard(binding.passwordView.binding.editText)
        }
    }

    /**
     * The subscription joins compositeDisposable with the screen's other work, and doFinally hides
     * progress after both success and error.
     */
    fun deleteAccountData() {
        compositeDisposable.add(viewModel.repository.deleteAccountData()
            .subscribeOn(viewModel.schedulers.io())
            .observeOn(viewModel.schedulers.mainThread())
            .doFinally { showProgressDialog(false) }
            .subscribe(
                { onDeleteAccountDataSuccess() },
                { t -> onDeleteAccountDataError(t) })
        )
    }

    private fun onDeleteAccountDataError(t: Throwable) {
        Timber.w(t)

        // ErrorMapper turns the throwable into the message shown in the dialog.
        val errorMessage = ErrorMapper.fromThrowable(t)

        showErrorDialog(errorMessage)
    }

    private fun onDeleteAccountDataSuccess() {
        analytics.trackEvent(EVENT_DATA_DELETION_SUCCESS)
        Timber.d("Location data deleted successfully")

        val message = getString(R.string.account_settings_delete_location_data_deleted)
        // The toast is built with application, which still exists after finish() below closes this
        // screen.
        MessageToast(application, message, null, null).show()
        finish()
    }

    /**
     * The screen is tracked on every resume, the first one included.
     */
    override fun onResume() {
        super.onResume()

        analytics.trackScreenView(SCREEN_NAME, null)
    }

    companion object {
        private const val SCREEN_NAME = "PrivacyDataDeletionAuthPgView"
        private const val EVENT_BUTTON_DATA_DELETION_ENTER_AUTH = "DataDeletionEnterAuthBtn"
        private const val EVENT_ERROR_DATA_DELETION_AUTHENTICATION = "DataDeletionAuthError"
        private const val EVENT_DATA_DELETION_SUCCESS = "DataDeletionSuccess"
    }

}
