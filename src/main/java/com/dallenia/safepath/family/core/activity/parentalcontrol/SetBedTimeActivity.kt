/*
 * Shows the bedtime explanation screen for one profile and routes the user onward from it. The
 * launching intent supplies the flags and provision id that are passed to both next screens. The
 * description depends on whether carrier limits are both allowed and enabled. The set-now button
 * tells the view model the explanation opened, then waits for a true value from summaryUpdates
 * before opening the details screen. During onboarding, a skip button leads to the invite screen
 * instead.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat

import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseProfileEditActivity
import com.dallenia.safepath.family.core.databinding.ActivitySetBedTimeBinding
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.util.setClickListener
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine
import com.dallenia.safepath.family.core.navigation.bedtime.BedTimeDetailsNavigation
import com.dallenia.safepath.family.core.navigation.bedtime.BedTimeInviteNavigation

import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class SetBedTimeActivity : BaseProfileEditActivity() {

    @Inject
    lateinit var viewModel: SetBedTimeSummaryViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var apptentiveEngine: ApptentiveRatingEngine

    private var provisionId: String? = null
    private val compositeDisposable = CompositeDisposable()
    private var onboardingFlow: Boolean = false
    private var fromMainFlow: Boolean = false

    private val binding by lazy { ActivitySetBedTimeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before initViews, which reads viewModel and analytics; without it those
        // lateinit fields throw on first access.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        getIntentExtra()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any subscription still waiting, so a summary update arriving after
        // destroy cannot start navigation.
        compositeDisposable.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        apptentiveEngine.engage("BedtimeBackBtn")
    }

    override fun onResume() {
        super.onResume()
        analytics.trackEvent("BedtimeExplanationPgView")
    }

    override fun setToolbar() {
        ToolbarBuilder(this).apply {
            mColorTheme = R.style.SafePath_Toolbar_ColorH_ColorC
            mBackAsUp = true
        }.build()
    }

    private fun getIntentExtra() {
        // This is null whenever createIntent was given a null provision id, because that extra is
        // then never written; the boolean extras default to false.
        provisionId = intent?.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
    }

    private fun goToDetailsActivity() = navigate(
        BedTimeDetailsNavigation(profileId, provisionId, onboardingFlow, fromMainFlow)
    )

    private fun goToInviteSmartphoneActivity() = navigate(
        BedTimeInviteNavigation(profileId, provisionId, onboardingFlow, fromMainFlow)
    )

    private fun initViews() {
        ViewCompat.setAccessibilityHeading(binding.setBedTimeTitle, true)

        // Both calls use blockingGet, so this line waits for each result on the calling thread.
        // Because of the && short-circuit, isCarrierLimitsEnabled is only queried when
        // allowsCarrierLimits is true. For example, allowed true and enabled false gives the
        // not-enabled string.
        binding.setBedTimeDescription.text = (viewModel.pricePlanService.allowsCarrierLimits().blockingGet()
            && viewModel.pricePlanService.isCarrierLimitsEnabled.blockingGet()).let { bedTimeEnabled ->
            if (bedTimeEnabled) {
                // A missing profile or name puts an empty string into the message.
                val profileName = viewModel.profileService.getProfile(profileId)?.name ?: ""
                getString(R.string.parental_controls_set_bed_time_description_enabled, profileName)
            } else getString(R.string.parental_controls_set_bed_time_description_not_enabled)
        }

        // Outside onboarding the skip button is set to GONE, so it takes no layout space.
        if (onboardingFlow) {
            with(binding.skipSettingBedTimeButton) {
                visibility = View.VISIBLE
                setClickListener {
                    analytics.trackEvent("SkipBtn")
                    goToInviteSmartphoneActivity()
                }
            }
        } else with(binding.skipSettingBedTimeButton) {
            visibility = View.GONE
        }
        binding.setNowButton.setOnClickListener {
            viewModel.onExplanationOpened(profileId)
            analytics.trackEvent("BedtimeExplanationBtn")
            // Each tap's subscription opens the editor once, when the rules are ready.
            compositeDisposable.add(
                viewModel.summaryUpdates
                    .observeOn(schedulerProvider.mainThread())
                    .subscribeOn(schedulerProvider.io())
                    .filter { it }
                    .firstElement()
                    .subscribe({
                        // Emissions of false are dropped by the filter, and firstElement ends the
                        // subscription after the first true. An error is only logged and does not
                        // navigate.
                        goToDetailsActivity()
                    }, { Timber.e(it) })
            )
        }
    }

    companion object {
        fun createIntent(context: Context, profileId: Long, fromOnBoarding: Boolean, fromMain: Boolean, provisionId: String?) =
            Intent(context, SetBedTimeActivity::class.java).apply {
                putExtra("EXTRA_PROFILE_ID", profileId)
                putExtra("EXTRA_ONBOARDING_FLOW", fromOnBoarding)
                putExtra("EXTRA_FROM_MAIN", fromMain)
                // Only non-null ids are written, so getIntentExtra reads null both for a null id
                // and when the extra was never set.
                provisionId?.let { putExtra("EXTRA_PROVISION_IDENTIFIER", provisionId) }
            }
    }
}
