/*
 * Shows a child profile's weeknight and weekend bedtime schedules side by side, lets the parent
 * switch each one on or off, and saves both to the profile with a patch request. onResume reads
 * the two schedules from the view model, keeps them in weeknightOffTime and weekendOffTime, draws
 * them into the binding, and then attaches the switch and tap listeners. Tapping an enabled
 * section opens the details screen, and so does switching on a section that has no saved entry and
 * no pending change. Switch changes hand the edited schedule to viewModel.saveOffTime and set the
 * view model's change flags, which control the save button and the back-press prompt. Saving
 * replaces the profile's two bedtime entries, patches the profile on the io scheduler, clears the
 * temporary preference copies, and then either continues onboarding or closes the screen.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.ArrayRes
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.StyleIds
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.activity.base.BaseProfileEditActivity
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.MessageToast
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileData
import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.databinding.SetBedTimeSummaryBinding
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.helpers.date.DateFormatter
import com.dallenia.safepath.family.core.navigation.bedtime.BedTimeDetailsNavigation
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.util.ProfileUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class SetBedTimeSummaryActivity : BaseProfileEditActivity() {
    @Inject
    lateinit var viewModel: SetBedTimeSummaryViewModel
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var gson: Gson
    /**
     * Holds the save request's subscription; onDestroy disposes it so a response that arrives
     * after the screen is gone is not delivered.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Read from the intent and only passed on to the invite screen.
     */
    private var provisionId: String? = null
    /**
     * Chooses the button label, the click analytics event and where a successful save leads.
     */
    var onboardingFlow: Boolean = false
    /**
     * When true, onCreate asks the view model to load this profile's off times before the first
     * onResume reads them.
     */
    private var initData: Boolean = false
    /**
     * Only read from the intent and passed on to the invite screen.
     */
    private var fromMainFlow: Boolean = false
    /**
     * Assigned in onResume only when both schedules exist. The switch listeners and the save
     * analytics read it, so none of them may run before onResume has set it.
     */
    lateinit var weeknightOffTime: ProfileOffTime
    lateinit var weekendOffTime: ProfileOffTime

    /**
     * Inflated on first access, which is setContentView in onCreate. Every required child is
     * checked, and a missing one ends inflation with an exception that names that child's id.
     */
    private val binding: SetBedTimeSummaryBinding by lazy {
        val root = layoutInflater.inflate(LayoutIds.activity_set_bed_time_summary, null, false)

        // Required children are looked up in order; the first missing one is reported below
        var missingId = ViewIds.continue_button
        // The do-while(false) with a labelled break gives the lookups one exit point. Any null
        // lookup breaks out while missingId still holds the id that failed, and control falls
        // through to the throw.
        bind@ do {
            val continueButton = ViewBindings.findChildViewById<Button>(root, missingId) ?: break@bind
            missingId = ViewIds.scroll_view
            // The scroll view, summary note, toolbar and both dividers are only checked for
            // presence; they are not passed into the binding.
            ViewBindings.findChildViewById<ScrollView>(root, missingId) ?: break@bind
            missingId = ViewIds.summary_note
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.toolbar
            ViewBindings.findChildViewById<Toolbar>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_awake_hour_text_view
            val weekendAwakeHourTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_awake_text_view
            val weekendAwakeTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_bedtime_hour_text_view
            val weekendBedtimeHourTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_bedtime_text_view
            val weekendBedtimeTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_bottom_divider
            ViewBindings.findChildViewById<View>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_container
            val weekendContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_days
            val weekendDays = ViewBindings.findChildViewById<WeekDaysView>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_group_layer
            val weekendGroupLayer = ViewBindings.findChildViewById<Group>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_line
            val weekendLine = ViewBindings.findChildViewById<View>(root, missingId) ?: break@bind
            missingId = ViewIds.weekend_switch
            val weekendSwitch = ViewBindings.findChildViewById<SwitchCompat>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_awake_hour_text_view
            val weeknightAwakeHourTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_awake_text_view
            val weeknightAwakeTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_bedtime_hour_text_view
            val weeknightBedtimeHourTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_bedtime_text_view
            val weeknightBedtimeTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_bottom_divider
            ViewBindings.findChildViewById<View>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_container
            val weeknightContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_days
            val weeknightDays = ViewBindings.findChildViewById<WeekDaysView>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_group_layer
            val weeknightGroupLayer = ViewBindings.findChildViewById<Group>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_line
            val weeknightLine = ViewBindings.findChildViewById<View>(root, missingId) ?: break@bind
            missingId = ViewIds.weeknight_switch
            val weeknightSwitch = ViewBindings.findChildViewById<SwitchCompat>(root, missingId) ?: break@bind

            // return@lazy leaves the lambda with a finished binding, so the throw below is reached
            // only after a break.
            return@lazy SetBedTimeSummaryBinding(
                root as ConstraintLayout,
                continueButton,
                weekendAwakeHourTextView,
                weekendAwakeTextView,
                weekendBedtimeHourTextView,
                weekendBedtimeTextView,
                weekendContainer,
                weekendDays,
                weekendGroupLayer,
                weekendLine,
                weekendSwitch,
                weeknightAwakeHourTextView,
                weeknightAwakeTextView,
                weeknightBedtimeHourTextView,
                weeknightBedtimeTextView,
                weeknightContainer,
                weeknightDays,
                weeknightGroupLayer,
                weeknightLine,
                weeknightSwitch
            )
        } while (false)

        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Alpha for a section whose switch is on; ALPHA_DISABLED dims the section's views to half
         * opacity when it is off.
         */
        const val ALPHA_ENABLED = 1f
        const val ALPHA_DISABLED = 0.5f

        /**
         * Builds the help content for the toolbar. The child's name is the only format argument,
         * and it is passed to paragraphs 1a and 1b and to list 2; lists 3 and 4 get no arguments.
         */
        fun buildFaq(name: String): FaqBuilder {
            val args = arrayOf(name)
            val builder = FaqBuilder()
            builder.intro(StringResources.bed_time_faq_title)
            builder.delimiter(null, StringResources.bed_time_faq_title_1)
            builder.paragraph(null, StringResources.bed_time_faq_text_1a, args)
            builder.paragraph(null, StringResources.bed_time_faq_text_1b, args)
            builder.delimiter(null, StringResources.bed_time_faq_title_2)
            builder.list(
                StringResources.bed_time_faq_num_list_2_intro,
                ArrayRes.bed_time_faq_num_list_2_items,
                args
            )
            builder.delimiter(null, StringResources.bed_time_faq_title_3)
            builder.list(
                StringResources.bed_time_faq_num_list_3_intro,
                ArrayRes.bed_time_faq_num_list_3_items,
                null
            )
            builder.list(
                StringResources.bed_time_faq_num_list_4_intro,
                ArrayRes.bed_time_faq_num_list_4_items,
                null
            )
            builder.helpBtnElement("BedtimeHelpBtn")
            builder.helpPgViewElement("BedtimeHelpPgView")
            return builder
        }
    }

    /**
     * Missing boolean extras default to false, and a missing provision id leaves provisionId null.
     */
    private fun getIntentExtra() {
        provisionId = intent.getStringExtra("EXTRA_PROVISION_IDENTIFIER")
        onboardingFlow = intent.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false)
        initData = intent.getBooleanExtra("EXTRA_BED_TIME_INIT_DATA", false)
        fromMainFlow = intent.getBooleanExtra("EXTRA_FROM_MAIN", false)
    }

    /**
     * Passes the same ids and flow flags on, so the next screen stays in the same flow. It is
     * called only after a successful save in onboarding.
     */
    fun goToInviteSmartphoneActivity() {
        val extras = Bundle()
        extras.putString("EXTRA_PROVISION_IDENTIFIER", provisionId)
        extras.putLong("EXTRA_PROFILE_ID", getProfileId())
        extras.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow)
        extras.putBoolean("EXTRA_FROM_MAIN", fromMainFlow)

        startActivityFromResource(
            StringResources.InviteSmartphoneActivity,
            extras
        )
    }

    /**
     * Each matching entry overwrites the result, so the answer comes from the last BedTimeWeekday
     * entry in the list. No entry, or a null list, gives false.
     */
    private fun isBedTimeWeekDayRewardGiven(profile: Profile): Boolean {
        var rewardGiven = false

        profile.getData().getOffTimes()?.forEach { offTime ->
            if (offTime.getType() == ProfileOffTimeType.BedTimeWeekday) {
                rewardGiven = viewModel.isRewardGiven(offTime)
            }
        }

        return rewardGiven
    }

    /**
     * Same rule as the weekday check, for BedTimeWeekend entries.
     */
    private fun isBedTimeWeekendRewardGiven(profile: Profile): Boolean {
        var rewardGiven = false

        profile.getData().getOffTimes()?.forEach { offTime ->
            if (offTime.getType() == ProfileOffTimeType.BedTimeWeekend) {
                rewardGiven = viewModel.isRewardGiven(offTime)
            }
        }

        return rewardGiven
    }

    /**
     * Derives DayType from the two enabled flags. For example, weeknight on and weekend off fails
     * the first branch and matches the second, giving "Weeknight"; both off gives "Neither". The
     * same event name goes to analytics and to the rating engine.
     */
    private fun sendBedTimeSummaryParameterAnalyticEvents() {
        val parameters = AnalyticsEvent()

        val isWeekdayEnabled = weeknightOffTime.isEnabled()
        val isWeekendEnabled = weekendOffTime.isEnabled()

        when {
            isWeekdayEnabled && isWeekendEnabled -> parameters.putParameter("DayType", "Both")
            isWeekdayEnabled -> parameters.putParameter("DayType", "Weeknight")
            isWeekendEnabled -> parameters.putParameter("DayType", "Weekend")
            else -> parameters.putParameter("DayType", "Neither")
        }

        analytics.trackEvent("BedtimeSuccess", parameters)
        apptentiveRatingEngine.engage("BedtimeSuccess")
    }

    /**
     * The button's state is recomputed from hasChanges rather than set to true, so it reflects the
     * view model's view of both sections.
     */
    private fun setChangesMade(changed: Boolean) {
        // true marks the weekend section as changed, false the weeknight section
        if (changed) {
            viewModel.weekendChangesMade = true
        } else {
            viewModel.weeknightChangesMade = true
        }
        binding.continueButton.isEnabled = viewModel.hasChanges()
    }

    /**
     * In onboarding only the label changes and the enabled state is left as it is. Outside
     * onboarding the button is enabled only when the view model reports changes.
     */
    private fun setContinueButton() {
        if (onboardingFlow) {
            with(binding.continueButton) {
                text = getString(StringResources.parental_controls_set_bed_time_continue_button)
            }
        } else {
            with(binding.continueButton) {
                text = getString(StringResources.save)
                isEnabled = viewModel.hasChanges()
            }
        }

        binding.continueButton.setOnClickListener { _ ->
            if (onboardingFlow) {
                analytics.trackEvent("BedtimeContinueBtn")
            } else {
                analytics.trackEvent("BedtimeSaveBtn")
            }

            // The profile returned by profileService is edited in place before the patch is built.
            val profileId = getProfileId()
            val profileService = viewModel.profileService
            val profile = viewModel.profileService.getProfile(profileId)
            // A profile without data gets an empty ProfileData so the bedtime entries have a place
            // to go. A null profile skips both edit blocks.
            if (profile != null && profile.getData() == null) {
                profile.setData(ProfileData())
            }
            // Off times of other types stay in the list. A null list is replaced by a new
            // ArrayList that is attached to the data before anything is added.
            profile?.getData()?.let { data ->
                var offTimes = data.getOffTimes()
                if (offTimes != null) {
                    // Existing bedtime entries are replaced by the edited ones
                    offTimes.removeIf { offTime ->
                        offTime.getType() == ProfileOffTimeType.BedTimeWeekday ||
                            offTime.getType() == ProfileOffTimeType.BedTimeWeekend
                    }
                } else {
                    offTimes = ArrayList()
                    data.setOffTimes(offTimes)
                }
                // Exactly one weekday and one weekend entry are added after the removal, so
                // repeated saves never pile up duplicates.
                offTimes.add(viewModel.getOffTime(ProfileOffTimeType.BedTimeWeekday))
                offTimes.add(viewModel.getOffTime(ProfileOffTimeType.BedTimeWeekend))
            }
            // The overall flag is true when any entry, bedtime or not, is enabled. With both
            // bedtimes off and no other enabled entry it becomes false, and a null list also gives
            // false.
            profile?.getData()?.let { data ->
                data.setOffTimesEnabled(
                    data.getOffTimes()?.any { offTime -> offTime?.isEnabled() ?: false } ?: false
                )
            }

            // ignoreElement drops the patch response, and toSingle re-reads the profile once the
            // patch completes. Work runs on the io scheduler and results arrive on the main
            // thread. The progress dialog opens on subscribe and doFinally closes it on success,
            // error or disposal.
            compositeDisposable.add(
                profileService.patchProfile(
                    profileId,
                    ProfileUtil.createPatch(profile, viewModel.profileService.getProfile(profileId))
                ).ignoreElement().toSingle { viewModel.profileService.getProfile(profileId) }
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().mainThread())
                    .doOnSubscribe { showProgressDialog(true) }
                    .doFinally { showProgressDialog(false) }
                    .doOnSubscribe {
                        // Logs both held schedules as JSON when the request starts.
                        Timber.i(
                            "Saving BedTimeWeekday for profile ID %s: %s",
                            getProfileId(),
                            gson.toJson(
                                weeknightOffTime,
                                ProfileOffTime::class.java
                            )
                        )

                        Timber.i(
                            "Saving BedTimeWeekend for profile ID %s: %s",
                            getProfileId(),
                            gson.toJson(
                                weekendOffTime,
                                ProfileOffTime::class.java
                            )
                        )
                    }
                    .subscribe({
                        // On success the two temporary schedule copies are removed from
                        // preferences before bedTimeUpdated emits true and the screen moves on.
                        viewModel.preferences.edit().remove("PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME").apply()
                        viewModel.preferences.edit().remove("PREFS_TEMP_WEEKEND_PROFILE_OFF_TIME").apply()
                        viewModel.bedTimeUpdated.onNext(true)
                        if (onboardingFlow) {
                            goToInviteSmartphoneActivity()
                        } else {
                            showDelaySnackMessage()
                            finish()
                        }
                    }, { error ->
                        Timber.e(error, "Failed to patch profile.")

                        // The error is mapped and shown in a dialog, and the screen stays open, so
                        // the button can be pressed again.
                        showErrorDialog(ErrorMapper.fromThrowable(error))
                    })
            )
            // Sent as soon as the request is subscribed, inside the click handler, not in the
            // success callback.
            sendBedTimeSummaryParameterAnalyticEvents()
        }
    }

    /**
     * Start time is shown as bedtime and end time as wake-up time, each formatted from its hour
     * and minute. For example, a start of 21:30 is passed as formatTime(this, 21, 30).
     */
    private fun setHours(
        weekDayProfileOffTime: ProfileOffTime,
        weekendProfileOffTime: ProfileOffTime
    ) {
        with(binding.weeknightBedtimeHourTextView) {
            text =
                DateFormatter.formatTime(
                    this@SetBedTimeSummaryActivity,
                    weekDayProfileOffTime.getStart().getHour(),
                    weekDayProfileOffTime.getStart().getMinute()
                )
        }

        with(binding.weeknightAwakeHourTextView) {
            text =
                DateFormatter.formatTime(
                    this@SetBedTimeSummaryActivity,
                    weekDayProfileOffTime.getEnd().getHour(),
                    weekDayProfileOffTime.getEnd().getMinute()
                )
        }

        with(binding.weekendBedtimeHourTextView) {
            text =
                DateFormatter.formatTime(
                    this@SetBedTimeSummaryActivity,
                    weekendProfileOffTime.getStart().getHour(),
                    weekendProfileOffTime.getStart().getMinute()
                )
        }

        with(binding.weekendAwakeHourTextView) {
            text =
                DateFormatter.formatTime(
                    this@SetBedTimeSummaryActivity,
                    weekendProfileOffTime.getEnd().getHour(),
                    weekendProfileOffTime.getEnd().getMinute()
                )
        }
    }

    /**
     * Hands each schedule's days to its WeekDaysView.
     */
    private fun setWeekDays(
        weekDayProfileOffTime: ProfileOffTime,
        weekendProfileOffTime: ProfileOffTime
    ) {
        with(binding.weeknightDays) {
            days = weekDayProfileOffTime.days
        }

        with(binding.weekendDays) {
            days = weekendProfileOffTime.days
        }
    }

    /**
     * The container and the group layer both open the weekend details, but only while the switch
     * is on. isChecked is set before the listener is attached, and onPause cleared the previous
     * listener, so restoring the state does not run weekendSwitchChanged.
     */
    private fun setWeekendSection(isEnabled: Boolean) {
        with(binding.weekendContainer) {
            setOnClickListener {
                weekendSectionTapDetails(it)
            }
        }

        with(binding.weekendGroupLayer) {
            setOnClickListener {
                weekendSectionClickDetails(it)
            }
        }

        setWeekendSectionEnabled(isEnabled)

        with(binding.weekendSwitch) {
            isChecked = isEnabled
            setOnCheckedChangeListener { _, isChecked ->
                weekendSwitchChanged(isChecked)
            }
        }
    }

    /**
     * Only the six content views are dimmed; the switch keeps full alpha, so a disabled section
     * can still be switched back on.
     */
    private fun setWeekendSectionEnabled(enabled: Boolean) {
        val alpha = getAlphaForView(enabled)

        with(binding.weekendDays) {
            this.alpha = alpha
        }

        with(binding.weekendLine) {
            this.alpha = alpha
        }

        with(binding.weekendBedtimeTextView) {
            this.alpha = alpha
        }

        with(binding.weekendAwakeTextView) {
            this.alpha = alpha
        }

        with(binding.weekendBedtimeHourTextView) {
            this.alpha = alpha
        }

        with(binding.weekendAwakeHourTextView) {
            this.alpha = alpha
        }
    }

    /**
     * Taps on a section whose switch is off are ignored.
     */
    private fun weekendSectionClickDetails(view: View) {
        if (binding.weekendSwitch.isChecked) {
            goToDetailsActivity(true)
        }
    }

    /**
     * Same rule as weekendSectionClickDetails, for taps on the container.
     */
    private fun weekendSectionTapDetails(view: View) {
        if (binding.weekendSwitch.isChecked) {
            goToDetailsActivity(true)
        }
    }

    /**
     * Does nothing until currentProfile is loaded. The held schedule's enabled flag is updated
     * first, so the save below and later analytics see the new value.
     */
    private fun weekendSwitchChanged(isChecked: Boolean) {
        val profile = currentProfile
        profile?.let {
            weekendOffTime.setEnabled(isChecked)

            val parameters = AnalyticsEvent()
            parameters.putParameter("DayType", "Weekend")

            when {
                isChecked -> {
                    analytics.trackEvent("BedtimeEnabled", parameters)
                }
                else -> {
                    // The confirmation dialog does not block the code below. The schedule is saved
                    // as disabled right away, and the user's answer may later switch it back on.
                    if (isBedTimeWeekendRewardGiven(it)) {
                        showDialog(binding.weekendSwitch, true)
                    }
                    analytics.trackEvent("BedtimeDisabled", parameters)
                }
            }

            // True only when switching on a profile that already has a saved BedTimeWeekend entry.
            // For example, a first-time enable with no saved entry and no weekend changes gives
            // false for both times and weekendChangesMade, so the details screen opens instead of
            // a save.
            val times =
                isChecked && it.getData().getOffTimes()?.any { offTime ->
                    offTime.getType() == ProfileOffTimeType.BedTimeWeekend
                } ?: false

            // A newly enabled section without saved times opens the details screen first
            when {
                (!isChecked || times || viewModel.weekendChangesMade) -> {
                    // The flag is set by the confirmation dialog through updateSwitchButton. When
                    // set, the weekend extensions are dropped before this save.
                    if (viewModel.clearWeekendExtensions) weekendOffTime.setExtensions(null)
                    viewModel.saveOffTime(weekendOffTime)
                    setChangesMade(true)
                }
                else -> {
                    goToDetailsActivity(true)
                }
            }
            // Alpha follows the new switch state in both branches.
            setWeekendSectionEnabled(isChecked)
        }
    }

    /**
     * Mirrors setWeekendSection for the weeknight views. Its listener is inline and calls
     * setChangesMade(false) to mark the weeknight section.
     */
    private fun setWeeknightSection(isEnabled: Boolean) {
        binding.weeknightContainer.setOnClickListener {
            weeknightSectionTapDetails(it)
        }

        binding.weeknightGroupLayer.setOnClickListener {
            weeknightSectionClickDetails(it)
        }

        setWeeknightSectionEnabled(isEnabled)

        with(binding.weeknightSwitch) {
            isChecked = isEnabled
            // As with the weekend switch, this does nothing until currentProfile is loaded.
            setOnCheckedChangeListener { _, isChecked ->
                val profile = currentProfile
                profile?.let {
                    weeknightOffTime.setEnabled(isChecked)

                    val parameters = AnalyticsEvent()
                    parameters.putParameter("DayType", "Weeknight")

                    when {
                        isChecked -> {
                            analytics.trackEvent("BedtimeEnabled", parameters)
                        }
                        else -> {
                            if (isBedTimeWeekDayRewardGiven(it)) {
                                showDialog(binding.weeknightSwitch, false)
                            }
                            analytics.trackEvent("BedtimeDisabled", parameters)
                        }
                    }

                    // Same rule as the weekend handler, checked against BedTimeWeekday entries.
                    val times =
                        isChecked && it.getData().getOffTimes()
                            ?.any { offTime -> offTime.getType() == ProfileOffTimeType.BedTimeWeekday }
                            ?: false

                    when {
                        (!isChecked || times || viewModel.weeknightChangesMade) -> {
                            // The flag is set by the dialog; when set, the weeknight extensions
                            // are dropped before saving.
                            if (viewModel.clearWeeknightExtensions) weeknightOffTime.setExtensions(null)
                            viewModel.saveOffTime(weeknightOffTime)
                            setChangesMade(false)
                        }
                        else -> {
                            goToDetailsActivity(false)
                        }
                    }
                    setWeeknightSectionEnabled(isChecked)
                }
            }
        }
    }

    /**
     * Same dimming as setWeekendSectionEnabled, applied to the weeknight views.
     */
    private fun setWeeknightSectionEnabled(enabled: Boolean) {
        val alpha: Float = getAlphaForView(enabled)

        with(binding.weeknightDays) {
            this.alpha = alpha
        }

        with(binding.weeknightLine) {
            this.alpha = alpha
        }

        with(binding.weeknightBedtimeTextView) {
            this.alpha = alpha
        }

        with(binding.weeknightAwakeTextView) {
            this.alpha = alpha
        }

        with(binding.weeknightBedtimeHourTextView) {
            this.alpha = alpha
        }

        with(binding.weeknightAwakeHourTextView) {
            this.alpha = alpha
        }
    }

    /**
     * Taps on a weeknight section whose switch is off are ignored.
     */
    private fun weeknightSectionTapDetails(view: View) {
        if (binding.weeknightSwitch.isChecked) {
            goToDetailsActivity(false)
        }
    }

    private fun getAlphaForView(enabled: Boolean) = if (enabled) {
        ALPHA_ENABLED
    } else {
        ALPHA_DISABLED
    }

    /**
     * Same rule as weeknightSectionTapDetails, for taps on the group layer.
     */
    private fun weeknightSectionClickDetails(view: View) {
        if (binding.weeknightSwitch.isChecked) {
            goToDetailsActivity(false)
        }
    }

    /**
     * isWeekend selects which schedule the details screen edits.
     */
    private fun goToDetailsActivity(isWeekend: Boolean) {
        navigate(BedTimeDetailsNavigation(isWeekend))
    }

    /**
     * Asks for confirmation after a schedule that has a reward is switched off. Yes leaves the
     * switch off and sets that section's clear-extensions flag, which the switch handler reads on
     * its next save. No switches it back on, which runs the attached listener again and re-enables
     * the schedule with its extensions kept.
     */
    private fun showDialog(toggler: SwitchCompat, isWeekend: Boolean) {
        showDialog { dialog ->
            dialog.title(StringResources.timelimits_are_you_sure)
            dialog.message(StringResources.dialog_title)
            dialog.positiveButton(StringResources.yes) {
                if (isWeekend) {
                    updateSwitchButton(toggler, true, false)
                } else {
                    updateSwitchButton(toggler, false, false)
                }
            }
            dialog.negativeButton(StringResources.no) {
                if (isWeekend) {
                    updateSwitchButton(toggler, true, true)
                } else {
                    updateSwitchButton(toggler, false, true)
                }
            }
        }
    }

    /**
     * Uses the application context, so the message can stay visible after finish() closes the
     * screen.
     */
    fun showDelaySnackMessage() {
        val message = getString(StringResources.vpn_delay_snackbar)
        MessageToast(application, message, null, null).show()
    }

    /**
     * Called after super.onBackPressed in both back paths.
     */
    fun sendEvent() {
        apptentiveRatingEngine.engage("BedtimeBackBtn")
    }

    /**
     * state true keeps extensions (the clear flag is set to false) and checks the switch.
     * Assigning a different isChecked value runs the switch's listener if one is attached.
     */
    fun updateSwitchButton(
        toggler: SwitchCompat,
        isWeekend: Boolean,
        state: Boolean
    ) {
        if (isWeekend) {
            viewModel.clearWeekendExtensions = !state
        } else {
            viewModel.clearWeeknightExtensions = !state
        }
        toggler.isChecked = state
    }

    /**
     * Injection happens before super.onCreate so the injected fields exist when the base class
     * starts. setContentView is the first access to the binding and inflates it. The intent is
     * read before loadOffTimes because initData comes from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        getIntentExtra()

        if (initData) {
            viewModel.loadOffTimes(getProfileId())
        }
    }

    /**
     * Both schedules are re-read on every resume, so edits made on the details screen appear here.
     * If either schedule is missing, the screen closes.
     */
    override fun onResume() {
        super.onResume()

        analytics.trackEvent("BedtimeListPgView")

        val weekDayOffTime: ProfileOffTime? =
            viewModel.getOffTime(ProfileOffTimeType.BedTimeWeekday)
        val weekendOffTime: ProfileOffTime? =
            viewModel.getOffTime(ProfileOffTimeType.BedTimeWeekend)

        if (weekDayOffTime != null && weekendOffTime != null) {
            this.weeknightOffTime = weekDayOffTime
            this.weekendOffTime = weekendOffTime

            setWeekDays(weekDayOffTime, weekendOffTime)
            setHours(this.weeknightOffTime, this.weekendOffTime)
            setWeeknightSection(this.weeknightOffTime.isEnabled())
            setWeekendSection(this.weekendOffTime.isEnabled())
            setContinueButton()
        } else {
            finish()
        }
    }

    /**
     * Dropping the listeners lets the next onResume restore isChecked without it being handled as
     * a user change.
     */
    override fun onPause() {
        super.onPause()
        binding.weekendSwitch.setOnCheckedChangeListener(null)
        binding.weeknightSwitch.setOnCheckedChangeListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * The toolbar is rebuilt once the profile loads, because the help content needs the child's
     * name.
     */
    override fun onProfileLoaded(profile: Profile) {
        super.onProfileLoaded(profile)
        setToolbar()
    }

    /**
     * The FAQ opens only after a profile has been loaded.
     */
    override fun goToFaq(builder: FaqBuilder) {
        currentProfile?.let { super.goToFaq(builder) }
    }

    /**
     * The help entry is added only when currentProfile is present; before that the toolbar has a
     * title and up navigation only.
     */
    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder(this)
        toolbarBuilder.mColorTheme = StyleIds.SafePath_Toolbar_ColorH_ColorC
        toolbarBuilder.setTitle(StringResources.parental_controls_set_bed_time_summary_title)
        toolbarBuilder.mBackAsUp = true
        currentProfile?.let {
            toolbarBuilder.helpBuilder(buildFaq(it.name))
        }
        toolbarBuilder.build()
    }

    /**
     * With no changes the screen closes straight away. With changes a dialog asks first: Yes
     * closes the screen and sends the back event, and No only dismisses the dialog.
     */
    override fun onBackPressed() {
        if (!viewModel.hasChanges()) {
            super.onBackPressed()
            sendEvent()
        } else {
            showDialog { dialog ->
                dialog.title(StringResources.app_name)
                dialog.message(StringResources.parental_controls_set_bed_time_skip_dialog_description)
                dialog.positiveButton(StringResources.yes) {
                    super.onBackPressed()
                    sendEvent()
                }
                dialog.negativeButton(StringResources.no)
            }
        }
    }
}
