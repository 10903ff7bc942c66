/*
 * Lets a parent edit one bedtime rule for a profile, either the weekend or the weeknight rule
 * depending on an intent extra: which days it covers and its bedtime and wake-up times. onCreate
 * injects dependencies, reads the extras, and loads the matching ProfileOffTime from the view
 * model; it builds the views only if that rule exists and otherwise closes. On save, the picks are
 * validated and written into the rule, and the other bedtime rule is given every day not chosen
 * here. Change flags are then set on the view model, and the screen either opens the summary or
 * simply closes, depending on the active profile.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.os.Bundle
import androidx.core.view.ViewCompat
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseProfileEditActivity
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.databinding.ActivitySetBedTimeDetailsBinding
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.navigation.bedtime.BedTimeNavigationEvent
import com.dallenia.safepath.family.core.util.ActiveProfileHolder
import com.dallenia.safepath.family.core.util.setClickListener
import java.time.DayOfWeek
import java.time.LocalTime
import javax.inject.Inject
import timber.log.Timber

internal open class SetBedTimeDetailsActivity : BaseProfileEditActivity() {

    private val binding by lazy { ActivitySetBedTimeDetailsBinding.inflate(layoutInflater) }
    private val editTimePeriodBinding by lazy { binding.editTimePeriodView }

    @Inject
    lateinit var viewModel: SetBedTimeSummaryViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Chooses which rule is edited, and with it the analytics event names, the toolbar title and
     * which rule receives the leftover days.
     */
    private var isWeekend = false
    private var provisionId: String? = null
    private var onboardingFlow = false
    private var fromMainFlow = false
    /**
     * Both times are set by setData and read by setTimePickers, so initViews must call setData
     * first or the lateinit access throws.
     */
    private lateinit var bedtimeLocalTime: LocalTime
    private lateinit var awakeLocalTime: LocalTime
    /**
     * Set in onCreate only when the view model returns a rule, then changed in place on save.
     */
    private var profileOffTime: ProfileOffTime? = null

    /**
     * Missing extras fall back to false or null, so an intent without the weekend flag edits the
     * weeknight rule.
     */
    private fun getIntentExtra() {
        isWeekend = intent.getBooleanExtra(EXTRA_BED_TIME_IS_WEEKEND, false)
        provisionId = intent.getStringExtra(EXTRA_PROVISION_IDENTIFIER)
        onboardingFlow = intent.getBooleanExtra(EXTRA_ONBOARDING_FLOW, false)
        fromMainFlow = intent.getBooleanExtra(EXTRA_FROM_MAIN_FLOW, false)
    }

    public override fun setToolbar() {
        with(ToolbarBuilder(this)) {
            mBackAsUp = true
            title = getToolbarTitle()
            // Help is attached only once a profile is known; onProfileLoaded calls setToolbar
            // again so the FAQ appears after loading.
            getCurrentProfile()?.let {
                val faq = SetBedTimeSummaryActivity.buildFaq(it.name)
                helpBuilder(faq)
            }
            build()
        }
    }

    private fun getProfileOffTime(isWeekend: Boolean): ProfileOffTime? {
        return if (isWeekend) {
            viewModel.getOffTime(ProfileOffTimeType.BedTimeWeekend)
        } else {
            viewModel.getOffTime(ProfileOffTimeType.BedTimeWeekday)
        }
    }

    private fun goToSummaryActivity() {
        val bedTimeNavEvent = BedTimeNavigationEvent(getProfileId(), provisionId, onboardingFlow, fromMainFlow)
        navigate(bedTimeNavEvent)
    }

    private fun initViews() {
        ViewCompat.setAccessibilityHeading(binding.editTimePeriodView.instructionsTextView1, true)
        editTimePeriodBinding.instructionsTextView1.text = getString(R.string.parental_controls_set_bed_time_nights)
        editTimePeriodBinding.startTimePickerView.setDescription(getString(R.string.parental_controls_set_bed_time_bedtime_option))
        editTimePeriodBinding.endTimePickerView.setDescription(getString(R.string.parental_controls_set_bed_time_awake_option))

        setData()
        setWeekDays()
        setTimePickers()

        binding.setBedTimeSaveButton.setOnClickListener { onSaveButtonClicked() }
    }

    private fun onSaveButtonClicked() {
        if (isWeekend) {
            analytics.trackEvent("WeekendBedtimeSaveBtn")
        } else {
            analytics.trackEvent("WeeknightBedtimeSaveBtn")
        }
        val selectedDays = editTimePeriodBinding.weekDayPickerView.daysSelected

        // Two checks come before any save: at least one day must be chosen, and the times must
        // differ. For example, 21:00 to 21:00 is rejected, while 21:00 to 07:00 passes because
        // only equality is tested.
        if (selectedDays.isEmpty()) {
            showErrorDialog(
                    getString(R.string.parental_controls_set_bed_time_error_title), getString(R.string.parental_controls_set_bed_time_error_no_days_selected))
        } else if (editTimePeriodBinding.startTimePickerView.localTime == editTimePeriodBinding.endTimePickerView.localTime) {
            showErrorDialog(
                    getString(R.string.parental_controls_set_bed_time_error_title), getString(R.string.parental_controls_set_bed_time_error_not_valid_dates_selected))
        } else {
            profileOffTime?.let {
                it.start = editTimePeriodBinding.startTimePickerView.localTime
                it.end	= editTimePeriodBinding.endTimePickerView.localTime
                it.isEnabled = true
                it.days = selectedDays
                viewModel.saveOffTime(it)
                setChangesMade()
            }

            // The other bedtime rule takes the days not selected here
            getProfileOffTime(!isWeekend)?.let {
                // Example: choosing Monday to Thursday plus Sunday here gives the other rule
                // Friday and Saturday, so between them the two rules hold each day once.
                val days = DayOfWeek.values().filter { !selectedDays.contains(it) }
                it.days = days
                viewModel.saveOffTime(it)
                setChangesMade()
            }

            // During onboarding, the weeknight flag is raised even when the weekend rule was
            // edited.
            if (onboardingFlow) {
                viewModel.weeknightChangesMade = true
            }

            // Unless this is the active profile, show the summary before closing
            val verifyProfile = getProfileId()
            val currentProfile = ActiveProfileHolder.activeProfileId

            // If there is no active profile, or the edited profile is not the active one, a
            // navigation event opens the summary before this screen closes.
            if (currentProfile == null || verifyProfile != currentProfile) {
                goToSummaryActivity()
                finish()
            } else {
                finish()
            }
        }
    }

    private fun setChangesMade() {
        if (isWeekend) {
            viewModel.weekendChangesMade = true
        } else {
            viewModel.weeknightChangesMade = true
        }
    }

    private fun setData() {
        // A missing start or end becomes midnight, and only hour and minute are kept, so any
        // seconds are dropped.
        bedtimeLocalTime = LocalTime.of(profileOffTime?.start?.hour ?: 0, profileOffTime?.start?.minute ?: 0)
        awakeLocalTime = LocalTime.of(profileOffTime?.end?.hour ?: 0, profileOffTime?.end?.minute ?: 0)
    }

    private fun setWeekDays() {
        val type = if (isWeekend) ProfileOffTimeType.BedTimeWeekend else ProfileOffTimeType.BedTimeWeekday
        // Days are read again from the view model rather than from profileOffTime; a null list
        // starts with nothing selected.
        editTimePeriodBinding.weekDayPickerView.setInitialSelectedDays(viewModel.getOffTime(type)?.days.orEmpty())
    }

    private fun setTimePicker(firstPickerView: TimePickerView, secondPickerView: TimePickerView, time: LocalTime) {
        firstPickerView.setTime(time.hour, time.minute, false)
        // Tapping a picker toggles it and collapses the other one
        firstPickerView.setClickListener {
            if (firstPickerView.isExpanded()) {
                firstPickerView.setExpanded(false)
            } else {
                firstPickerView.setExpanded(true)
                secondPickerView.setExpanded(false)
            }
        }
    }

    private fun setTimePickers() {
        val startTimeView = editTimePeriodBinding.startTimePickerView
        val endTimeView = editTimePeriodBinding.endTimePickerView
        val startTime = bedtimeLocalTime
        val endTime = awakeLocalTime
        setTimePicker(startTimeView, endTimeView, startTime)
        // Each picker gets the other as its partner, so expanding one collapses the other and at
        // most one stays open through taps.
        setTimePicker(endTimeView, startTimeView, endTime)
    }

    /**
     * The FAQ opens only once a current profile is loaded; before that, the request is ignored.
     */
    override fun goToFaq(builder: FaqBuilder) {
        getCurrentProfile()?.let {
            super.goToFaq(builder)
        }
    }

    override fun onProfileLoaded(profile: Profile) {
        super.onProfileLoaded(profile)
        setToolbar()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackEvent(getScreenEvent())
        // Each resume checks again that the view model still returns this rule, and closes the
        // screen if it does not.
        getProfileOffTime(isWeekend) ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens first so that viewModel and analytics are set before getIntentExtra,
        // the base onCreate and getProfileOffTime use them.
        activityComponent.inject(this)
        getIntentExtra()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getProfileOffTime(isWeekend)?.let {
            profileOffTime = it
            initViews()
        }
                ?: kotlin.run {
                    Timber.d("profileOffTime is null")
                    finish()
                    return
                }
    }

    private fun getScreenEvent(): String {
        return if (isWeekend) "BedtimeWeekendPgView" else "BedtimeWeeknightPgView"
    }

    /**
     * Open so that subclasses can supply their own title; the base version picks the string from
     * isWeekend.
     */
    open fun getToolbarTitle(): String {
        return if (isWeekend) {
            getString(R.string.parental_controls_set_bed_time_weekend_details_screen_title)
        } else {
            getString(R.string.parental_controls_set_bed_time_weeknight_details_screen_title)
        }
    }

    /**
     * The keys are private, so a caller building the intent must use these exact strings; the
     * from-main key is "EXTRA_FROM_MAIN".
     */
    companion object {
        private const val EXTRA_BED_TIME_IS_WEEKEND = "EXTRA_BED_TIME_IS_WEEKEND"
        private const val EXTRA_PROVISION_IDENTIFIER = "EXTRA_PROVISION_IDENTIFIER"
        private const val EXTRA_ONBOARDING_FLOW = "EXTRA_ONBOARDING_FLOW"
        private const val EXTRA_FROM_MAIN_FLOW = "EXTRA_FROM_MAIN"
    }
}
