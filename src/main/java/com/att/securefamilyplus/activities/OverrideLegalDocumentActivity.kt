/*
 * Asks for acceptance of updated terms, supplying its own title and text resources to the
 * legal-documents base screen. After acceptance it marks a one-time check as done, and both
 * success and error paths end by closing this screen.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import com.afollestad.materialdialogs.utils.a
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.geofence.isAcceptanceRequired
import dagger.hilt.android.AndroidEntryPoint
import jonathanfinerty.once.Once
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import timber.log.Timber

@AndroidEntryPoint
class OverrideLegalDocumentActivity : BaseLegalDocumentsActivity() {

    override val termsAndConditionsTextId = R.string.migration_updated_terms_description

    override val titleTextId = R.string.migration_updated_terms_title

    /**
     * An acceptance-required error is treated as progress and closes the screen at once. Any other
     * error first shows a dialog built by ErrorMapper and closes the screen from the dialog's
     * callback.
     */
    override fun handleAcceptTermsError(throwable: Throwable) {
        if (throwable.isAcceptanceRequired()) {
            Timber.i("After accepting terms still some acceptance is needed. Proceed to next screen.")
            goToNextScreen()
        } else {
            Timber.d("Error during refreshing data after terms acceptance.")
            showErrorDialog(ErrorMapper.fromThrowable(throwable)) {
                goToNextScreen()
            }
        }
    }

    override fun onAcceptedTerms() {
        // Recorded through the Once library, so any later check on this tag sees it as done.
        Once.markDone("ONCE_CHECK_PRIVACY_STATEMENT")
        goToNextScreen()
    }

    private fun goToNextScreen() {
        // Moving on only means finishing, which returns to whichever screen launched this one.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setToolbar() {
        a.f0(this).build()
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen remains
        // until the terms are handled.
        moveTaskToBack(true)
    }
}
