/*
 * Confirms the user's password before opening the personal information download screen, using the
 * shared password-validation base. On success it saves the authentication result to the session,
 * hides progress and navigates straight on, with no confirmation step. On failure it tracks an
 * error, logs it, and shows a dialog whose action clears the password and hides the keyboard. Each
 * resume records a screen view.
 */
package com.dallenia.safepath.family.core.activity.settings.download

import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.settings.BasePasswordValidationActivity
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.helpers.KeyboardUtils
import com.dallenia.safepath.family.core.navigation.settings.PersonalInformationDownloadScreen
import timber.log.Timber

class PersonalInformationAuthenticationActivity : BasePasswordValidationActivity() {

    public override fun initViews() {
        super.initViews()

        // The local copy lets the three label assignments below all read one binding reference.
        val binding = binding

        binding.titleTextView.text =
            getString(R.string.account_settings_auth_download_information_title)
        binding.descriptionTextView.text =
            getString(R.string.account_settings_auth_download_information_description)
        binding.continueButton.text =
            getString(R.string.account_settings_auth_download_information_continue)
    }

    override fun sendAnalyticEvent(isAuthError: Boolean) {
        if (isAuthError) {
            analytics.trackEvent(EVENT_ERROR_DOWNLOAD_AUTHENTICATION)
        } else {
            analytics.trackEvent(EVENT_BUTTON_DOWNLOAD_PASSWORD_ENTER)
        }
    }

    override fun onAuthenticationSuccess(authenticationResult: AuthenticationResult) {
        sessionManager.saveAuthenticationResult(authenticationResult)
        showProgressDialog(false)
        goToPersonalInformationDownloadActivity()
    }

    /**
     * The error texts come from the delete-location strings, so both flows show the same
     * authentication failure message.
     */
    override fun onAuthenticationError(throwable: Throwable) {
        analytics.trackEvent(EVENT_ERROR_DOWNLOAD_AUTHENTICATION)
        showProgressDialog(false)
        Timber.w(throwable)
        val title =
            getString(R.string.account_settings_delete_location_error_authentication_title)
        val message = getString(R.string.account_settings_delete_location_error_authentication)
        showErrorDialog(title, message) {
            binding.passwordView.setPassword("")
            KeyboardUtils.hideKeyboard(binding.passwordView.binding.editText)
        }
    }

    /**
     * Navigation goes through a screen object rather than building an intent here.
     */
    private fun goToPersonalInformationDownloadActivity() {
        navigate(PersonalInformationDownloadScreen())
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView(SCREEN_NAME, null)
    }

    companion object {
        private const val SCREEN_NAME = "PrivacyDownloadAuthPgView"
        private const val EVENT_BUTTON_DOWNLOAD_PASSWORD_ENTER = "DownloadEnterAuthBtn"
        private const val EVENT_ERROR_DOWNLOAD_AUTHENTICATION = "DownloadAuthError"
    }
}
