/*
 * Shows the invalid-carrier error screen with a fixed title, message and one button. The button
 * and the toolbar home arrow both run the same back navigation. When the screen is launched with
 * EXTRA_FROM_OTP_FLOW set, going back reopens OverridePresentationActivity and closes this screen.
 * Otherwise it acts as a normal back press. Every resume logs a page-view event.
 */
package com.att.securefamilyplus.activities.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.att.securefamilycompanion.R
import com.att.securefamilyplus.activities.OverridePresentationActivity
import com.att.securefamilyplus.databinding.InvalidCarrierErrorBinding
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import javax.inject.Inject

class InvalidCarrierErrorActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { InvalidCarrierErrorBinding.inflate(layoutInflater) }

    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Read lazily, so the intent is touched only after the activity exists. A missing extra means
     * ordinary back navigation.
     */
    private val fromOtpFlow: Boolean by lazy { intent.getBooleanExtra("EXTRA_FROM_OTP_FLOW", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as OverrideActivityComponent).inject(this@InvalidCarrierErrorActivity)
        // Injection runs before super.onCreate, so analytics is already set when base setup and
        // onResume use it.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.title.setText(R.string.invalid_carrier_error_screen_title)
        binding.message.setText(R.string.invalid_carrier_error_screen_message)
        binding.button.setOnClickListener { backScreenNavigation() }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so coming back to this screen logs the view
        // again.
        analytics.trackEvent("AccountNotEligiblePgView")
    }

    override fun setToolbar() {
        ToolbarBuilder(this).apply {
            mBackAsUp = true
            build()
        }
        setOnToolbarMenuClickListener { item -> item.onToolbarMenuItemSelected() }
    }

    private fun backScreenNavigation() {
         if (fromOtpFlow) {
             // CLEAR_TOP removes the screens stacked above an existing presentation activity, and
             // finish drops this screen as well.
             Intent(this, OverridePresentationActivity::class.java).also {intent ->
                 intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                 startActivity(intent)
                 finish()
             }
         } else {
             onBackPressed()
         }
    }

    private fun MenuItem.onToolbarMenuItemSelected(): Boolean {
        when (itemId) {
            // Only the home arrow is handled here. Any other item returns false and falls through
            // to default handling.
            android.R.id.home -> backScreenNavigation()
            else -> return false
        }
        return true
    }
}
