/*
 * Intro screen that renders its description from an HTML string resource and continues to the
 * activity named by a string resource.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.att.securefamilyplus.R

class OverridePresentationActivity : BaseOverridePresentationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag 0 is HtmlCompat's legacy mode, so the resource's HTML tags are turned into styled
        // text.
        binding.content.descriptionText.text = HtmlCompat.fromHtml(getString(R.string.presentation_description), 0)
    }

    override fun navigateToNextScreen() {
        // The next activity is looked up from the JoinInviteActivity string resource, not
        // referenced as a class.
        startActivityFromResource(R.string.JoinInviteActivity)
    }
}
