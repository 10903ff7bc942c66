/*
 * Fills the profile screen's slider cards and reacts to the host activity's lifecycle as its
 * observer. On create it reads the profile id and binds header click listeners. On resume it loads
 * the profile, its devices and carrier data, turns them into one ViewState of plan and role flags,
 * and sets each card's visibility, description and clicks from it. binding and the injected fields
 * are set from outside and must be ready before ON_CREATE arrives. EventBus refresh events feed
 * refreshSubject, which reloads quietly without the progress dialog. All Rx work shares
 * compositeDisposable, which is disposed on destroy. Click handlers and Rx callbacks are small
 * nested classes that hold the container as parent.
 */
package com.dallenia.safepath.family.core.activity.profile

import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import android.view.ViewStyleApplier
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.dallenia.maps.api.MapController
import com.dallenia.maps.api.MapStyle
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.ComingSoonActivity
import com.dallenia.safepath.family.core.activity.callandtext.CallAndTextActivity
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.base.BaseNavigatorActivity
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity
import com.dallenia.safepath.family.core.activity.screentime.ScreenTimeActivity
import com.dallenia.safepath.family.core.adapter.slidercard.HistoryItemListener
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine
import com.dallenia.safepath.family.core.component.SliderCardView
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DriveRank
import com.dallenia.safepath.family.core.data.model.DriveScore
import com.dallenia.safepath.family.core.data.model.InternetUsageItem
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileCarrierDeviceInfo
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup
import com.dallenia.safepath.family.core.databinding.ActivityProfileBinding
import com.dallenia.safepath.family.core.helpers.date.DateFormatter
import com.dallenia.safepath.family.core.navigation.drive.DriveDetailsNavigation
import com.dallenia.safepath.family.core.navigation.filters.ProfileFilterAction
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsIntroAction
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsListAction
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.util.CarrierDeviceUtils
import com.dallenia.safepath.family.core.util.DimensionUtils
import com.dallenia.safepath.family.core.util.ProfileConstants
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.core.util.ViewClickUtils
import com.dallenia.safepath.family.shared.events.RefreshEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Duration
import java.text.NumberFormat
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jonathanfinerty.once.Once
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class SliderCardsViewContainer(
    val activity: AppCompatActivity,
    val profileUseCases: ProfileUseCases,
    val carrierDeviceRepository: CarrierDeviceRepository
) : LifecycleEventObserver, HistoryItemListener, MapController.OnStyleLoadedListener {
    @Inject
    lateinit var sliderCardHistoryAdapter: SliderCardHistoryAdapter

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var apptentiveTracker: ApptentiveRatingEngine

    @Inject
    lateinit var carrierDeviceUtils: CarrierDeviceUtils

    /**
     * Not assigned in this class, so it must be set before ON_CREATE, whose branch reads it.
     */
    lateinit var binding: ActivityProfileBinding
    /**
     * When null, the pill does nothing and the peek height is not recomputed after a load.
     */
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    /**
     * Holds the last built add-device balloon, so a showing one is not built twice and can be
     * dismissed on pause or after a load.
     */
    var tooltipBalloon: Balloon? = null
    /**
     * Set only at the end of a successful load, after every card has been updated.
     */
    var profile: Profile? = null
    /**
     * Read from the intent on create. Most later calls unwrap it with !!, so it must not become
     * null.
     */
    var profileId: Long? = ProfileConstants.UNKNOWN_PROFILE_ID
    val compositeDisposable = CompositeDisposable()
    /**
     * Each value triggers one quiet loadProfile.
     */
    val refreshSubject = PublishSubject.create<Unit>()
    /**
     * Shared by every header set up through setupSafeClick, so one tap blocks all of them until
     * the next ON_RESUME.
     */
    var canClick = true

    /**
     * The notification event is serialized with Gson for the drive-details destination. Nothing
     * happens if the host is not a BaseNavigatorActivity.
     */
    override fun onHistoryItemClicked(entry: HistoryItemEntry) {
        analytics.trackEvent("TimelineTripDetailsBtn")
        val event = entry.event
        val act = activity
        if (act is BaseNavigatorActivity) {
            act.navigate(
                DriveDetailsNavigation(
                    profileId!!,
                    gson.toJson(event)
                )
            )
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Timber.d("onCreate")
                // Without the extra, the id is ProfileConstants.UNKNOWN_PROFILE_ID.
                profileId = activity.intent.getLongExtra("EXTRA_PROFILE_ID", ProfileConstants.UNKNOWN_PROFILE_ID)

                val historyCard = binding.historyCard
                // The adapter gets this container as its item listener and shares its disposable,
                // so the adapter's subscriptions are disposed with this container's.
                val adapter = sliderCardHistoryAdapter
                adapter.historyItemListener = this
                adapter.compositeDisposable = compositeDisposable
                historyCard.binding.recyclerView.adapter = adapter

                // The pill, ranking and contacts header listeners use ViewClickUtils directly and
                // are not gated by canClick; the header buttons below them are.
                ViewClickUtils.setOnSafeClickListener(binding.pillImageView, PillClickListener(this))

                binding.usageCard.headerButton.setupSafeClick(UsageCardClickListener(this))
                binding.filterCard.headerButton.setupSafeClick(FilterCardClickListener(this))
                binding.bedtimeCard.headerButton.setupSafeClick(BedtimeCardClickListener(this))
                binding.timeLimitsCard.headerButton.setupSafeClick(TimeLimitsCardClickListener(this))
                binding.timeLimitsCard.extendButton.setupSafeClick(TimeLimitsExtendClickListener(this))
                binding.offTimeCard.headerButton.setupSafeClick(OffTimeCardClickListener(this))
                binding.rewardsCard.headerButton.setupSafeClick(RewardsCardClickListener(this))
                binding.devicesCard.headerButton.setupSafeClick(DevicesCardClickListener(this))

                binding.historyCard.detailsButton.setupSafeClick(HistoryDetailsClickListener(this))
                binding.scoreCard.scoreSeeAllButton.setupSafeClick(ScoreSeeAllClickListener(this))
                ViewClickUtils.setOnSafeClickListener(binding.scoreCard.rankingSeeAllButton, RankingSeeAllClickListener(this))
                binding.locationCard.headerButton.setupSafeClick(LocationHeaderClickListener(this))
                ViewClickUtils.setOnSafeClickListener(binding.contactsCard.headerButton, ContactsHeaderClickListener(this))

                // serialize keeps onNext calls from different threads in order. Each emission
                // reloads the cards on the main thread.
                compositeDisposable.add(
                    refreshSubject
                        .serialize()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(SliderCardsUpdaterRefresh(this), ErrorLogger)
                )
            }
            Lifecycle.Event.ON_RESUME -> {
                Timber.d("onResume")
                // Re-enables the gated headers after returning from a screen that one of them
                // opened.
                canClick = true
                // Passing true shows the progress dialog, and the callback sets the activity title
                // to the profile name.
                loadProfile(true, ProfileLoadedCallback(this))

                // Fetches the profile and then that profile's devices. The result is discarded and
                // errors are swallowed, so this only triggers the fetch.
                compositeDisposable.add(
                    profileUseCases.profileService.getAsync(profileId!!)
                        .flatMapCompletable(ProfileRefreshMapper(profileUseCases))
                        .onErrorComplete()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe()
                )
                // Paired with the unregister in ON_PAUSE, so refresh events arrive only while the
                // screen is resumed.
                eventBus.register(this)
            }
            Lifecycle.Event.ON_PAUSE -> {
                Timber.d("onPause")
                // Dismisses the balloon so it does not stay over another screen.
                hideTooltip()
                if (eventBus.isRegistered(this)) {
                    eventBus.unregister(this)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                Timber.d("onStop")
            }
            Lifecycle.Event.ON_DESTROY -> {
                Timber.d("onDestroy")
                // dispose, unlike clear, also disposes anything added afterwards, so no stream can
                // start once the host is destroyed.
                compositeDisposable.dispose()
            }
            else -> {}
        }
    }

    // Ignores further clicks until canClick is reset on resume
    fun View.setupSafeClick(onSafeClick: (View) -> Unit) {
        // The wrapper adds the canClick gate on top of ViewClickUtils. The first tap sets canClick
        // to false before running the handler.
        ViewClickUtils.setOnSafeClickListener(this) {
            if (canClick) {
                canClick = false
                onSafeClick(it)
            }
        }
    }

    /**
     * Shows the card at full opacity with its description, and shows the arrow only when the card
     * can navigate.
     */
    fun SliderCardView.styleCard(isNavigable: Boolean) {
        alpha = 1f
        setDescriptionVisibility(true)
        arrow.visibility = if (isNavigable) View.VISIBLE else View.GONE
    }

    /**
     * Wraps the result in slider_today. Zero uses formatMin(0). Otherwise the total is split into
     * hours and the remaining minutes, joined by a space when both are present. For example, 150
     * gives formatHr(2) and formatMin(30), 120 gives only formatHr(2), and 45 gives only
     * formatMin(45).
     */
    fun formatMinutes(
        totalMinutes: Int,
        formatMin: (minutes: Int) -> String,
        formatHr: (hours: Int) -> String
    ): String {
        return if (totalMinutes == 0) {
            activity.getString(R.string.slider_today, formatMin(totalMinutes))
        } else {
            val hours = totalMinutes / 60
            val minutes = totalMinutes - hours * 60
            StringBuilder().apply {
                if (hours > 0) {
                    append(formatHr(hours))
                }
                if (hours > 0 && minutes > 0) {
                    append(" ")
                }
                if (minutes > 0) {
                    append(formatMin(minutes))
                }
            }.let { activity.getString(R.string.slider_today, it.toString()) }
        }
    }

    /**
     * map<Any> widens the type so the shared timeLimitsTransformer can be composed.
     * SliderCardsUpdater casts the result back to a usage list. Errors show an error dialog on the
     * host.
     */
    fun loadTimeLimits(usages: List<ProfileTimeLimit>, profile: Profile) {
        compositeDisposable.add(
            profileUseCases.internetUsageService.getLimits(profile.id)
                .map<Any> { it }
                .compose(profileUseCases.timeLimitsTransformer)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    SliderCardsUpdater(usages, this, profile),
                    { (activity as BaseSessionActivity).showErrorDialog(ErrorMapper.fromThrowable(it)) }
                )
        )
    }

    /**
     * Every profile screen gets the profile id and the origin flag. The caller can then add extras
     * before the activity starts.
     */
    fun startProfileActivity(cls: Class<*>, configureIntent: (Intent) -> Intent) {
        Intent(activity, cls)
            .apply {
                putExtra("EXTRA_PROFILE_ID", profileId!!)
                putExtra("EXTRA_FROM_SLIDER_CARDS_VIEW_CONTAINER", true)
            }
            .let(configureIntent)
            .let(activity::startActivity)
    }

    fun openProfileActivity(cls: Class<*>) {
        startProfileActivity(cls) {
            it
        }
    }

    /**
     * Only profile and device refresh actions reload the cards. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refreshProfileEvent: RefreshEvent) {
        when (refreshProfileEvent.action) {
            "PROFILES_REFRESHED",
            "DEVICES_REFRESHED" -> {
                refreshSubject.onNext(Unit)
            }
        }
    }

    /**
     * Sizes are in dp and taken from the devices card. For a card 360 dp wide, the tooltip is 360
     * wide with margins of 36 on the left and 54 on the right. The balloon ignores outside touches
     * and clicks on itself, so only its dismiss view closes it.
     */
    fun createAddDeviceTooltip(
        profile: Profile,
        inviteDevicesAreDisabled: Boolean
    ): Balloon {
        val widthInDp = DimensionUtils.pxToDp(activity, binding.devicesCard.width)
        val builder = Balloon.Builder(activity)
        builder.setLayout(R.layout.tooltip_add_device)
        builder.setIsVisibleArrow(true)
        val percentBase = 100f
        builder.setMarginLeft((10 * widthInDp / percentBase).toInt())
        builder.setMarginRight((15 * widthInDp / percentBase).toInt())
        builder.setHeight(BalloonSizeSpec.WRAP)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        val tooltipWidth = widthInDp.toInt()
        builder.setWidth(tooltipWidth)
        // 4 dp, converted to pixels by the builder.
        builder.setCornerRadius(4f)
        builder.setDismissWhenTouchOutside(false)
        builder.setLifecycleOwner(activity)
        builder.setBackgroundColor(ContextCompat.getColor(activity, R.color.tooltip_background))
        builder.setDismissWhenClicked(false)
        builder.setDismissWhenShowAgain(false)
        val tooltip = builder.build()
        val descriptionTextView: TextView? = tooltip.getContentView().findViewById(R.id.description_text_view)
        // Feature-phone-only profiles get the child or admin wording by profile type. Every other
        // case gets the general invite text. Each text is formatted with the profile name and
        // parsed as HTML.
        if (inviteDevicesAreDisabled) {
            if (profile.type == ProfileType.Child) {
                descriptionTextView?.text = HtmlCompat.fromHtml(
                    activity.getString(R.string.tooltip_add_device_description_feature_phone_only_child, profile.name),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                descriptionTextView?.text = HtmlCompat.fromHtml(
                    activity.getString(R.string.tooltip_add_device_description_feature_phone_only_admin, profile.name),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        } else {
            descriptionTextView?.text = HtmlCompat.fromHtml(
                activity.getString(R.string.tooltip_add_device_description, profile.name),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        tooltip.getContentView().findViewById<TextView?>(R.id.dismiss_text_view)?.let {
            ViewClickUtils.setOnSafeClickListener(it, TooltipDismissClickListener(inviteDevicesAreDisabled, this))
        }
        return tooltip
    }

    /**
     * Fills the ranking slot with the ranking label and icon.
     */
    fun showRankingCard(rank: Double? = null, caption: String?, tip: String? = null, title: String? = null) {
        binding.scoreCard.setScoreCard(
            ScoreCardPosition.RANKING,
            rank,
            activity.getString(R.string.slider_ranking),
            caption,
            tip,
            ContextCompat.getDrawable(activity, R.drawable.ic_detail_drive_ranking_position),
            title
        )
    }

    /**
     * The first parameter is the ranking flag. Callers pass isRankingEnabled there, so it decides
     * whether a ranking request runs.
     */
    fun showScoreCard(
        enabled: Boolean,
        score: Double? = null,
        caption: String? = activity.getString(R.string.slider_score_degraded_text),
        tip: String? = null
    ) {
        binding.scoreCard.setScoreCard(
            ScoreCardPosition.SCORE,
            score,
            activity.getString(R.string.slider_score),
            caption,
            null,
            null,
            null
        )
        // Loads today's ranking together with the plan's ranking allowance, and keeps only this
        // profile's entries.
        if (enabled) {
            val id = profileId!!
            val date = LocalDate.now()
            compositeDisposable.add(
                Single.zip(
                    profileUseCases.pricePlanService.allowsDriveRanking(),
                    profileUseCases.driveService.getRanking(date),
                    DriveRankingCombiner(id)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(RankingSuccessConsumer(this), RankingErrorConsumer(this))
            )
        } else {
            binding.scoreCard.binding.rankingView.visibility = View.GONE
        }
    }

    /**
     * Makes the score card visible before loading, so its content fills in later.
     */
    fun refreshScoreCard(isScoreEnabled: Boolean, isRankingEnabled: Boolean) {
        binding.scoreCard.visibility = View.VISIBLE
        // The profile name fetched here is discarded. Zipping still makes the score wait for the
        // profile fetch, and a failure in either goes to the error consumer.
        if (isScoreEnabled) {
            val id = profileId!!
            val date = LocalDate.now()
            compositeDisposable.add(
                Single.zip(
                    profileUseCases.driveService.getScore(id, date),
                    profileUseCases.profileService.getAsync(profileId!!)
                        .map { it.name.orEmpty() },
                    BiFunction { score: DriveScore, _: String -> score }
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(ScoreCardLoadedConsumer(this, isRankingEnabled), ScoreCardErrorConsumer(this, isRankingEnabled))
            )
        } else {
            showScoreCard(isRankingEnabled)
        }
    }

    /**
     * When the map style finishes loading, every trip row in the visible history list is bound
     * again.
     */
    override fun onStyleLoaded(mapStyle: MapStyle) {
        if (binding.historyCard.visibility == View.VISIBLE) {
            val historyCard = binding.historyCard
            val adapter: RecyclerView.Adapter<*>? = historyCard.binding.recyclerView.adapter
            (adapter as? SliderCardHistoryAdapter)?.let {
                it.currentList.forEachIndexed { index, item ->
                    if ((item as HistoryItemEntry).event.type == NotificationType.Trip) {
                        historyCard.binding.recyclerView.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Zips four sources: devices, the profile, carrier-device info and the carrier status used as
     * the location device. Carrier info keeps only carrier devices and takes the first emission.
     * On error it falls back to empty info, so a carrier failure does not fail the load. Any other
     * failure finishes the host activity.
     */
    fun loadProfile(refresh: Boolean, onProfileLoaded: ((devices: List<Device>, profile: Profile) -> Unit)?) {
        // Logged on every load, including quiet refreshes.
        analytics.trackEvent("SliderCardSetViewLoopIssue")
        compositeDisposable.add(
            Single.zip(
                profileUseCases.getDevices(profileId!!),
                profileUseCases.profileService.getAsync(profileId!!),
                profileUseCases.deviceService.getCarrierDevices(profileId!!)
                    .map(CarrierDeviceMapper(profileUseCases))
                    .firstOrError()
                    .map(CarrierDeviceInfoMapper(profileUseCases))
                    .onErrorReturn(CarrierDeviceInfoFallback),
                carrierDeviceRepository.getStatus(profileId!!)
            ) { devices: List<Device>, profile: Profile, carrierDeviceInfo: ProfileCarrierDeviceInfo, locationDevice: Device ->
                val useCases = profileUseCases
                // The flags below read useCases.deviceList, not the zipped devices. Each plan
                // check waits with blockingGet inside the combiner, one after another.
                val isChildOrHome = listOf(ProfileType.Child, ProfileType.Home).contains(profile.type)
                val hasDeviceWarning = useCases.deviceList.any { useCases.deviceWarnings.hasWarning(it) }
                val hasChildDeviceWarning =
                    isChildOrHome && useCases.deviceList.any { useCases.deviceWarnings.hasChildWarning(it) }
                // Warnings show only with the feature flag on and either a general device warning
                // or, for child and home profiles, a child warning.
                val showDeviceWarning =
                    useCases.featureFlags.areDeviceWarningsEnabled() && (hasDeviceWarning || hasChildDeviceWarning)
                val isNavigable = profileUseCases.canManageProfiles()
                // The parental, internet and reward flags need a non-empty device list and a child
                // or own profile. Internet and the reward layout also require canManageProfiles,
                // while the rewards card does not.
                val showParentalControls = useCases.deviceList.isNotEmpty() &&
                    (useCases.isChildProfile(profile) || useCases.isOwnProfile(profile)) &&
                    useCases.pricePlanService.allowsParentalControls(useCases.deviceList).blockingGet()
                val showHistory = useCases.isHistoryEnabled(profile)
                // Location, drive score and timeline are never shown for the user's own profile.
                val showLocation = useCases.isLocationFeatureEnabled() && !useCases.isOwnProfile(profile) &&
                    useCases.pricePlanService.isSingleLocationDevice(locationDevice.type).blockingGet()
                val showDriveScore = useCases.isLocationFeatureEnabled() && !useCases.isOwnProfile(profile) &&
                    useCases.pricePlanService.allowsDrive(useCases.deviceList).blockingGet()
                // The upsell shows when the plan offers it but does not allow drive.
                val showDriveUpsell =
                    useCases.pricePlanService.isDriveUpsellEnabled(useCases.deviceList).blockingGet() &&
                        !useCases.pricePlanService.allowsDrive(useCases.deviceList).blockingGet()
                val showTimeline = useCases.isLocationFeatureEnabled() && !useCases.isOwnProfile(profile) &&
                    useCases.pricePlanService.isBreadcrumbsEnabled(useCases.deviceList).blockingGet()
                val showInternet = useCases.deviceList.isNotEmpty() && useCases.canManageProfiles() &&
                    (useCases.isChildProfile(profile) || useCases.isOwnProfile(profile)) &&
                    useCases.pricePlanService.isParentalInternetEnabled(useCases.deviceList).blockingGet()
                val showRewardLayout = useCases.deviceList.isNotEmpty() && useCases.canManageProfiles() &&
                    (useCases.isChildProfile(profile) || useCases.isOwnProfile(profile)) &&
                    useCases.pricePlanService.allowsParentalControls(useCases.deviceList).blockingGet()
                val showRewardsCard = useCases.deviceList.isNotEmpty() &&
                    (useCases.isChildProfile(profile) || useCases.isOwnProfile(profile)) &&
                    useCases.pricePlanService.allowsParentalControls(useCases.deviceList).blockingGet()
                // The show flags for call/text, contacts and network limits also need a carrier
                // device, while the allows flags only check the plan.
                val showCallText = useCases.deviceList.isNotEmpty() && useCases.isChildProfile(profile) &&
                    useCases.deviceList.any { ProfileUseCases.isCarrierDevice(it) } &&
                    useCases.pricePlanService.isCarrierCallTextEnabled(useCases.deviceList).blockingGet()
                val allowsCallText = useCases.deviceList.isNotEmpty() && useCases.isChildProfile(profile) &&
                    useCases.pricePlanService.allowsCallText(useCases.deviceList).blockingGet()
                val showCarrierContacts = useCases.deviceList.isNotEmpty() && useCases.isChildProfile(profile) &&
                    useCases.deviceList.any { ProfileUseCases.isCarrierDevice(it) } &&
                    useCases.pricePlanService.isCarrierContactsEnabled(useCases.deviceList).blockingGet()
                val allowsContacts = useCases.deviceList.isNotEmpty() && useCases.isChildProfile(profile) &&
                    useCases.pricePlanService.allowsContacts(useCases.deviceList).blockingGet()
                val showNetworkLimits = useCases.deviceList.isNotEmpty() && useCases.isChildProfile(profile) &&
                    useCases.deviceList.any { ProfileUseCases.isCarrierDevice(it) } &&
                    useCases.pricePlanService.isCarrierNetworkLimitsEnabled.blockingGet()
                val isUnrestricted = !profileUseCases.pricePlanService.isRestricted().blockingGet()
                ProfileUseCases.ViewState(
                    devices,
                    profile,
                    showDeviceWarning,
                    isNavigable,
                    showParentalControls,
                    showHistory,
                    showLocation,
                    showDriveScore,
                    showDriveUpsell,
                    showTimeline,
                    showInternet,
                    showRewardLayout,
                    showRewardsCard,
                    showCallText,
                    allowsCallText,
                    showCarrierContacts,
                    allowsContacts,
                    carrierDeviceInfo,
                    showNetworkLimits,
                    isUnrestricted
                )
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe(ProgressStarter(refresh, this))
                .doFinally(ProgressFinisher(refresh, this))
                .subscribe(
                    { viewState: ProfileUseCases.ViewState ->
                        val stateProfile = viewState.profile
                        // The card sections below run in a fixed order, and the profile is stored
                        // only after all of them.
                        val showInternet = viewState.showInternet
                        binding.timelineLayout.visibility = if (viewState.showTimeline) View.VISIBLE else View.GONE
                        binding.internetLayout.visibility = if (showInternet) View.VISIBLE else View.GONE
                        binding.rewardLayout.visibility = if (viewState.showRewardLayout) View.VISIBLE else View.GONE
                        // The peek height is contentLayout's top plus the bottom of the last
                        // visible anchor. The alert's bottom view is used when the alert shows.
                        // For example, a top of 24 and a bottom of 300 peek at 324.
                        bottomSheetBehavior?.let {
                            val top: Int
                            val bottom: Int
                            if (binding.alertView.visibility == View.VISIBLE) {
                                top = binding.contentLayout.top
                                bottom = binding.alertBottomView.bottom
                            } else {
                                top = binding.contentLayout.top
                                bottom = binding.bottomAnchorView.bottom
                            }
                            it.peekHeight = bottom + top
                        }
                        (activity as? ProfileDetailsActivity)?.setMapControlElementsMargin()

                        // Pause internet button
                        if (showInternet) {
                            // Without profile data, the internet button keeps its previous look.
                            val data = stateProfile.data
                            if (data != null) {
                                // When internet is on, the button offers to pause it. When it is
                                // off, the button offers to turn it back on.
                                if (data.isInternetEnabled) {
                                    binding.internetImageView.setImageResource(R.drawable.ic_detail_pause_internet)
                                    binding.internetLayout.contentDescription =
                                        activity.getString(R.string.device_details_fab_turn_off_internet_description)
                                    binding.internetTextView.setText(R.string.profile_details_internet_on)
                                    ViewStyleApplier(binding.internetButton)
                                        .apply(R.style.SafePath_View_PauseInternetButton_Profile_Off)
                                } else {
                                    binding.internetImageView.setImageResource(R.drawable.ic_detail_pause_internet_on)
                                    binding.internetLayout.contentDescription =
                                        activity.getString(R.string.device_details_fab_turn_on_internet_description)
                                    binding.internetTextView.setText(R.string.profile_details_internet_off)
                                    ViewStyleApplier(binding.internetButton)
                                        .apply(R.style.SafePath_View_PauseInternetButton_Profile_On)
                                }
                            }
                        }

                        // Rewards
                        val rewardsCount = ProfileUseCases.rewardCount(viewState.profile)
                        // The rewards card needs both a positive reward count and the rewards
                        // flag. The count is placed into the description.
                        if (rewardsCount > 0 && viewState.showRewardsCard) {
                            binding.rewardsCard.visibility = View.VISIBLE
                            binding.rewardsCard.setDescription(
                                activity.getString(R.string.slider_no_rewards, rewardsCount)
                            )
                        } else {
                            binding.rewardsCard.visibility = View.GONE
                        }

                        // Location
                        val showLocation = viewState.showLocation
                        binding.locationCard.visibility = if (showLocation) View.VISIBLE else View.GONE
                        if (showLocation) {
                            binding.locationCard.headerButton.setupSafeClick(LocationCardClickListener(this))
                        }

                        // Calls and texts
                        val allowsCallText = viewState.allowsCallText
                        // Contacts count as enabled for the call-and-text screen only when carrier
                        // contacts are shown and the plan allows contacts.
                        val contactsEnabled = viewState.showCarrierContacts && viewState.allowsContacts
                        binding.callTextCard.arrow.visibility = if (viewState.isNavigable) View.VISIBLE else View.GONE
                        binding.callTextCard.headerButton.isClickable = viewState.isNavigable
                        binding.callTextCard.visibility = if (viewState.showCallText) View.VISIBLE else View.GONE
                        // A separate fetch counts carrier lines for the description. doOnSuccess
                        // and doOnError do the work, and the empty error callback stops an already
                        // handled error from reaching RxJavaPlugins' global handler.
                        if (allowsCallText) {
                            compositeDisposable.add(
                                profileUseCases.deviceService.getCarrierDevices(profileId!!).firstOrError()
                                    .map(CallTextLimitsMapper(profileUseCases))
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.mainThread())
                                    .doOnSuccess(CallTextLimitsSuccessConsumer(this))
                                    .doOnError(CallTextLimitsErrorConsumer(this))
                                    .subscribe({ }, { })
                            )
                        }
                        // The click listener is bound only when the header is clickable, that is,
                        // when the profile is navigable.
                        if (binding.callTextCard.headerButton.isClickable) {
                            binding.callTextCard.headerButton.setupSafeClick(
                                CallTextCardClickListener(this, allowsCallText, contactsEnabled)
                            )
                        }

                        // Contacts
                        val allowsContacts = viewState.allowsContacts
                        val carrierDeviceInfo = viewState.carrierDeviceInfo
                        val name = viewState.profile.name
                        // Contacts show only when carrier contacts are enabled and the profile is
                        // navigable.
                        binding.contactsCard.visibility =
                            if (viewState.showCarrierContacts && viewState.isNavigable) View.VISIBLE else View.GONE
                        if (binding.contactsCard.visibility == View.VISIBLE) {
                            binding.contactsCard.headerButton.setupSafeClick(
                                ContactsCardClickListener(this, allowsContacts, carrierDeviceInfo, name)
                            )
                        }

                        // Devices
                        val devicesProfile = viewState.profile
                        val devices = viewState.devices
                        binding.devicesCard.visibility = View.VISIBLE
                        val devicesData = devicesProfile.data
                        // Zero when the profile's own internet is off or there are no devices.
                        // Otherwise it counts devices whose phone or profile data reports internet
                        // off. For example, three devices with one phone off give the internet-off
                        // text with 3 and 1, while none off gives just 3.
                        val devicesWithInternetOff =
                            if ((devicesData != null && !devicesData.isInternetEnabled) || devices.isEmpty()) {
                                0
                            } else {
                                devices.count { device ->
                                    (device.data is SmartPhoneData &&
                                        !device.getData(SmartPhoneData::class.java).isInternetEnabled) ||
                                        (device.data is ProfileDeviceData &&
                                            !device.getData(ProfileDeviceData::class.java).isInternetEnabled)
                                }
                            }
                        val deviceCount = devices.size
                        val devicesDescription = if (devicesWithInternetOff <= 0) {
                            String.format("%d", deviceCount)
                        } else {
                            activity.getString(
                                R.string.device_detail_devices_internet_off,
                                deviceCount,
                                devicesWithInternetOff
                            )
                        }
                        binding.devicesCard.setDescription(devicesDescription)
                        binding.devicesCard.setWarningIconVisible(viewState.showDeviceWarning)
                        // False for an empty list, so a profile with no devices gets the general
                        // invite wording.
                        val onlyFeaturePhones =
                            devices.isNotEmpty() && devices.all { it.type == DeviceType.FeaturePhone }
                        // The Once keys end with the profile id, so each profile tracks its own
                        // dismissal. With no devices and the general tooltip not yet dismissed, it
                        // shows. With only feature phones and that tooltip not yet dismissed, it
                        // shows. Otherwise any balloon is hidden.
                        if (devices.isEmpty() &&
                            !Once.beenDone("ONCE_INVITE_DEVICES_TOOLTIP_SHOWN_PROFILE_PREFIX$profileId")
                        ) {
                            showInviteDevicesTooltip(devicesProfile, devices, onlyFeaturePhones)
                        } else if (!Once.beenDone("ONCE_INVITE_DEVICES_FEATURE_PHONE_TOOLTIP_SHOWN_PROFILE_PREFIX$profileId") &&
                            onlyFeaturePhones
                        ) {
                            showInviteDevicesTooltip(devicesProfile, devices, onlyFeaturePhones)
                        } else {
                            hideTooltip()
                        }

                        // History
                        binding.historyCard.setDescription(activity.getString(R.string.device_detail_history_see_all))
                        // The description is always set, and the flag only decides whether the
                        // card is visible.
                        binding.historyCard.visibility = if (viewState.showHistory) View.VISIBLE else View.GONE

                        // Parental controls
                        val parentalProfile = viewState.profile
                        val showParentalControls = viewState.showParentalControls
                        val canNavigate = viewState.isNavigable
                        // One flag shows or hides all five parental-control cards together.
                        val parentalVisibility = if (showParentalControls) View.VISIBLE else View.GONE
                        binding.usageCard.visibility = parentalVisibility
                        binding.filterCard.visibility = parentalVisibility
                        binding.bedtimeCard.visibility = parentalVisibility
                        binding.offTimeCard.visibility = parentalVisibility
                        binding.timeLimitsCard.visibility = parentalVisibility
                        if (showParentalControls) {
                            // With filters on, the age group sets the level: Adult is low, Teen
                            // medium and Kid high. Any other group, or filters off, reads off.
                            val filterDescription = if (parentalProfile.data?.isFiltersEnabled == true) {
                                when (parentalProfile.data?.ageGroup) {
                                    ProfileAgeGroup.Adult -> activity.getString(R.string.content_filters_level_low)
                                    ProfileAgeGroup.Teen -> activity.getString(R.string.content_filters_level_medium)
                                    ProfileAgeGroup.Kid -> activity.getString(R.string.content_filters_level_high)
                                    else -> activity.getString(R.string.content_filters_level_off)
                                }
                            } else {
                                activity.getString(R.string.content_filters_level_off)
                            }
                            binding.filterCard.setDescription(filterDescription)

                            val bedtimeOffTimes = parentalProfile.data?.offTimes ?: emptyList()
                            // The labelled run lets each rule return early. No off-times, or
                            // off-times disabled, gives off. The first enabled bedtime entry that
                            // applies today and has a start shows that start time. Enabled bedtime
                            // entries that do not apply today give today none, and having none at
                            // all gives off.
                            val bedtimeDescription: String = run bedtime@{
                                if (bedtimeOffTimes.isEmpty()) {
                                    return@bedtime activity.getString(R.string.slider_off)
                                }
                                if (parentalProfile.data?.isOffTimesEnabled == true) {
                                    var hasBedtime = false
                                    for (time in bedtimeOffTimes) {
                                        if (time.isEnabled && (time.type == ProfileOffTimeType.BedTimeWeekday ||
                                                time.type == ProfileOffTimeType.BedTimeWeekend)
                                        ) {
                                            if (time.days.contains(LocalDate.now().dayOfWeek) &&
                                                time.start != null && time.isEnabled
                                            ) {
                                                var start = time.start
                                                val extensions = time.extensions
                                                if (!extensions.isNullOrEmpty()) {
                                                    val extension = time.extensions[0]
                                                    val today = LocalDate.now()
                                                    // If today's first extension moves the start exactly
                                                    // to the end, the bedtime is fully cancelled for
                                                    // today.
                                                    if (extension.date == today &&
                                                        time.start.plus(extension.start) == time.end
                                                    ) {
                                                        return@bedtime activity.getString(
                                                            R.string.slider_today,
                                                            activity.getString(R.string.slider_none)
                                                        )
                                                    }
                                                    // Otherwise today's extension shifts the shown
                                                    // start. For example, a 21:00 start with a 30-minute
                                                    // extension shows 21:30.
                                                    if (extension.date == today) {
                                                        start = time.start.plus(extension.start)
                                                    }
                                                }
                                                return@bedtime DateFormatter.formatTime(
                                                    activity,
                                                    start.hour,
                                                    start.minute
                                                )
                                            }
                                            // Reached only for enabled bedtime entries that did
                                            // not return, meaning they do not apply today or have
                                            // no start.
                                            hasBedtime = true
                                        }
                                    }
                                    if (hasBedtime) {
                                        activity.getString(
                                            R.string.slider_today,
                                            activity.getString(R.string.slider_none)
                                        )
                                    } else {
                                        activity.getString(R.string.slider_off)
                                    }
                                } else {
                                    activity.getString(R.string.slider_off)
                                }
                            }
                            binding.bedtimeCard.setDescription(bedtimeDescription)

                            val offTimes = parentalProfile.data?.offTimes ?: emptyList()
                            val offTimeDescription = if (offTimes.isEmpty()) {
                                activity.getString(R.string.slider_off)
                            } else {
                                // Sums the durations of enabled OffTime entries scheduled today.
                                // Entries whose first extension is dated today are skipped. Every enabled OffTime sets hasOffTime, even a skipped
                                // one.
                                var hasOffTime = false
                                var totalMinutes = 0
                                if (parentalProfile.data?.isOffTimesEnabled == true) {
                                    for (time in offTimes) {
                                        if (time.type == ProfileOffTimeType.OffTime && time.isEnabled) {
                                            val extensions = time.extensions
                                            if ((extensions.isNullOrEmpty() ||
                                                    extensions[0].date != LocalDate.now()) &&
                                                time.days.contains(LocalDate.now().dayOfWeek) &&
                                                time.end != null && time.start != null
                                            ) {
                                                // Both times are placed on the same calendar day,
                                                // and the difference is taken in milliseconds.
                                                val endTime = DateFormatter.getCalendarForTime(time.end.hour, time.end.minute)
                                                val startTime = DateFormatter.getCalendarForTime(
                                                    time.start.hour,
                                                    time.start.minute
                                                ).time
                                                // An end before the start is on the next day. For
                                                // example, 09:00 to 11:30 adds 150, and 22:00 to
                                                // 06:00 adds 480.
                                                var span = endTime.time.time - startTime.time
                                                if (span < 0) span += TimeUnit.DAYS.toMillis(1)
                                                totalMinutes += TimeUnit.MILLISECONDS.toMinutes(span).toInt()
                                            }
                                            hasOffTime = true
                                        }
                                    }
                                }
                                // Zero minutes reads none when some enabled off-time exists and
                                // off when none does. Otherwise the total goes through
                                // formatMinutes.
                                if (totalMinutes == 0) {
                                    if (hasOffTime) {
                                        activity.getString(R.string.slider_none)
                                    } else {
                                        activity.getString(R.string.slider_off)
                                    }
                                } else {
                                    formatMinutes(totalMinutes, MinutesFormatter(this), HoursFormatter(this))
                                }
                            }
                            binding.offTimeCard.setDescription(offTimeDescription)

                            // Only an explicit false counts as disabled, so missing data takes the
                            // else branch. Disabled limits still call loadTimeLimits with an empty
                            // list, so the card's limit view is reset.
                            val timeLimitsDescription = if (parentalProfile.data?.isTimeLimitsEnabled == false) {
                                loadTimeLimits(emptyList(), parentalProfile)
                                activity.getString(R.string.slider_off)
                            } else {
                                val timeLimits = parentalProfile.data?.timeLimits ?: emptyList()
                                loadTimeLimits(timeLimits, parentalProfile)
                                // Counts the limits whose days include today. For example, two
                                // such limits give today 2, and none gives today none.
                                val todayLimits = timeLimits.count { it.days.contains(LocalDate.now().dayOfWeek) }
                                activity.getString(
                                    R.string.slider_today,
                                    if (todayLimits == 0) {
                                        activity.getString(R.string.slider_none)
                                    } else {
                                        NumberFormat.getInstance().format(todayLimits)
                                    }
                                )
                            }
                            binding.timeLimitsCard.setDescription(timeLimitsDescription)

                            // Arrows and clickability follow isNavigable. The usage and
                            // time-limits cards get theirs through styleCard instead.
                            val arrowVisibility = if (canNavigate) View.VISIBLE else View.GONE
                            binding.filterCard.arrow.visibility = arrowVisibility
                            binding.bedtimeCard.arrow.visibility = arrowVisibility
                            binding.offTimeCard.arrow.visibility = arrowVisibility
                            binding.rewardsCard.arrow.visibility = arrowVisibility
                            binding.usageCard.headerButton.isClickable = canNavigate
                            binding.filterCard.headerButton.isClickable = canNavigate
                            binding.bedtimeCard.headerButton.isClickable = canNavigate
                            binding.timeLimitsCard.headerButton.isClickable = canNavigate
                            binding.offTimeCard.headerButton.isClickable = canNavigate
                            binding.rewardsCard.headerButton.isClickable = canNavigate

                            // The usage card's description is filled later from the last 24 hours
                            // of internet usage.
                            compositeDisposable.add(
                                profileUseCases.internetUsageService.getInternetUsageForLast24h(profileId!!)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.mainThread())
                                    .subscribe(InternetUsageSuccessConsumer(this), InternetUsageErrorConsumer(this))
                            )
                            binding.usageCard.styleCard(canNavigate)
                            binding.timeLimitsCard.styleCard(canNavigate)
                        }

                        // Network limits
                        binding.networkLimitsCard.visibility =
                            if (viewState.showNetworkLimits) View.VISIBLE else View.GONE
                        // Missing data counts as zero enabled limits, which gives the not-set
                        // text.
                        val enabledNetworkLimits = viewState.profile?.data?.countEnabledNetworkLimits() ?: 0
                        val networkLimitsDescription = if (enabledNetworkLimits > 0) {
                            activity.getString(R.string.slider_network_limit_set, enabledNetworkLimits)
                        } else {
                            activity.getString(R.string.slider_network_limit_not_set)
                        }
                        binding.networkLimitsCard.setDescription(networkLimitsDescription)
                        binding.networkLimitsCard.arrow.visibility =
                            if (viewState.isNavigable) View.VISIBLE else View.GONE
                        binding.networkLimitsCard.headerButton.isClickable = viewState.isNavigable
                        // The listener carries this ViewState, so the tap decides between the list
                        // and the introduction from the state that was loaded.
                        if (viewState.isNavigable) {
                            binding.networkLimitsCard.headerButton.setupSafeClick(
                                NetworkLimitsCardClickListener(this, viewState)
                            )
                        }

                        // Drive score
                        if (viewState.showDriveScore) {
                            // Whether a score exists and whether ranking is enabled are fetched
                            // together. Each error becomes false, so this zip normally succeeds
                            // with a pair for refreshScoreCard.
                            compositeDisposable.add(
                                Single.zip(
                                    profileUseCases.driveService.getScoreSummary(profileId!!)
                                        .map { it.score != null }
                                        .onErrorReturnItem(false),
                                    profileUseCases.pricePlanService.isDriveRankingEnabled
                                        .map(DriveRankingEnabledMapper(profileUseCases))
                                        .onErrorReturnItem(false),
                                    BiFunction { isScoreEnabled: Boolean, isRankingEnabled: Boolean -> Pair(isScoreEnabled, isRankingEnabled) }
                                )
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.mainThread())
                                    .subscribe(DriveScoreSuccessConsumer(this), DriveScoreErrorConsumer(this))
                            )
                        } else if (viewState.showDriveUpsell) {
                            // The upsell reuses the score card with only text. Its see-all button
                            // is given the upsell listener.
                            binding.scoreCard.visibility = View.VISIBLE
                            binding.scoreCard.setScoreCard(
                                ScoreCardPosition.SCORE,
                                null,
                                null,
                                activity.getString(R.string.slider_card_drive_upsell_text),
                                null,
                                null,
                                activity.getString(R.string.slider_card_drive_see_all_text)
                            )
                            ViewClickUtils.setOnSafeClickListener(
                                binding.scoreCard.scoreSeeAllButton,
                                DriveUpsellClickListener(this)
                            )
                        } else {
                            binding.scoreCard.visibility = View.GONE
                        }
                        // The callback runs before profile is stored, so it sees the new profile
                        // only through its argument.
                        onProfileLoaded?.invoke(viewState.devices, viewState.profile)
                        profile = viewState.profile
                    },
                    {
                        // Any failure in the zip, the combiner or the card updates closes the
                        // screen.
                        Timber.e(it)
                        activity.finish()
                    }
                )
        )
    }

    /**
     * Deferred until the devices card is laid out, because createAddDeviceTooltip reads its width.
     * A new balloon is built only when none exists or it is not showing.
     */
    fun showInviteDevicesTooltip(
        profile: Profile,
        profileDevices: List<Device>,
        inviteDevicesAreDisabled: Boolean
    ) {
        binding.devicesCard.doOnLayout {
            val balloon = tooltipBalloon
            if (balloon == null || !balloon.isShowing) {
                tooltipBalloon = createAddDeviceTooltip(profile, inviteDevicesAreDisabled)
                // With devices present and invites not disabled, the freshly built balloon is
                // dismissed instead of shown. Otherwise it appears under the devices card's
                // description.
                if (profileDevices.isNotEmpty() && !inviteDevicesAreDisabled) {
                    hideTooltip()
                } else {
                    val descriptionView = binding.devicesCard.descriptionView
                    tooltipBalloon?.let { it.showAlignBottom(descriptionView) }
                }
            }
        }
    }

    /**
     * Does nothing when no balloon was ever built.
     */
    fun hideTooltip() {
        tooltipBalloon?.dismiss()
    }

    /**
     * Updates the time-limits card once for each limit that blocks everything and applies today.
     * If there are no limits at all, it resets the card to zeros. If limits exist but none match,
     * it makes no update.
     */
    class SliderCardsUpdater(
        private val timeLimits: List<ProfileTimeLimit>,
        private val parent: SliderCardsViewContainer,
        private val profile: Profile
    ) : Consumer<Any> {
        override fun accept(t: Any) {
            val usages = t as List<InternetUsageItem>
            // Only limits that block everything and apply to today
            val timeLimitsList: MutableList<ProfileTimeLimit> = mutableListOf()
            for( limit in timeLimits){
                if(limit.blockable == "all"){
                    if (limit.days.contains(LocalDate.now().dayOfWeek)) {
                        timeLimitsList.add(limit)
                    }
                }
            }

            // The effective limit is the base limit plus any reward for the same blockable dated
            // today. Usage is that blockable's usage in seconds. For example, a 60-minute limit
            // with a 15-minute reward and 1800 seconds of use gives 75 minutes against 30.
            for(limit in timeLimitsList){
                val rawDate = profile.data.reward?.timeLimits?.firstOrNull { it.blockable == limit.blockable && it.date == LocalDate.now() }?.duration ?: Duration.ZERO
                val limitDuration = (usages.firstOrNull { it.id == limit.blockable })?.duration?.let { Duration.ofSeconds(it) } ?: Duration.ZERO
                val duration = limit.duration.plus(rawDate)
                val isTimeLimit = duration.isZero


                // The slider needs a carrier device and some usage. A zero effective limit sets
                // isTimeLimit.
                val showSlider = parent.profileUseCases.deviceList.any { ProfileUseCases.isCarrierDevice(it) } && !limitDuration.isZero
                parent.binding.timeLimitsCard.updateTimeLimit(showSlider, duration, limitDuration,isTimeLimit)
            }
            if(timeLimits.isEmpty()){
                parent.binding.timeLimitsCard.updateTimeLimit(false, Duration.ZERO,Duration.ZERO, false)
            }
        }
    }

    /**
     * Shows the dialog only for loads started with refresh true and only on a BaseActivity host.
     */
    class ProgressStarter(private val showProgress: Boolean, private val parent: SliderCardsViewContainer) :
        Consumer<Disposable> {
        override fun accept(c: Disposable) {
            if (showProgress) {
                if (parent.activity is BaseActivity) (parent.activity as BaseActivity).showProgressDialog(
                    true
                )
            }
        }
    }

    /** Hides the progress that ProgressStarter showed. */
    class ProgressFinisher(private val showProgress: Boolean, private val parent: SliderCardsViewContainer) : Action {
        override fun run() {
            if (showProgress) {
                (parent.activity as? BaseActivity)?.showProgressDialog(false)
            }
        }
    }

    // -- card headers: each opens its card's screen for the profile --------------------------------------------------

    /** The pill opens or closes the cards' sheet. */
    class PillClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        override fun invoke(view: View) {
            parent.bottomSheetBehavior?.let {
                // Any state other than expanded, including collapsed or dragging, expands the
                // sheet.
                it.state = if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /** Screens that are not in the tree open the coming-soon screen, with the same extras. */
    class ComingSoonClickListener(private val parent: SliderCardsViewContainer, private val extras: (Intent) -> Intent = { it }) :
        (View) -> Unit {
        // The extras function receives the intent after the id and origin extras are set, so
        // callers can add more.
        override fun invoke(view: View) {
            parent.startProfileActivity(ComingSoonActivity::class.java, extras)
        }
    }

    class UsageCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        override fun invoke(view: View) {
            parent.openProfileActivity(InternetUsageActivity::class.java)
        }
    }

    class FilterCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        /**
         * Navigates on BaseActivity hosts only, and does nothing on others.
         */
        override fun invoke(view: View) {
            (parent.activity as? BaseActivity)?.navigate(ProfileFilterAction(parent.profileId!!, null, false, false))
        }
    }

    /**
     * Delegates to ComingSoonClickListener, as the other by-delegated listeners below do, so the
     * tap opens the coming-soon screen with the profile extras.
     */
    class BedtimeCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class TimeLimitsCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        override fun invoke(view: View) {
            parent.openProfileActivity(ScreenTimeActivity::class.java)
        }
    }

    /**
     * The extend button opens the same screen-time screen as the card's header.
     */
    class TimeLimitsExtendClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        override fun invoke(view: View) {
            parent.openProfileActivity(ScreenTimeActivity::class.java)
        }
    }

    /** The off-times screen is named by a string resource, so the flavour's screen opens. */
    class OffTimeCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        override fun invoke(view: View) {
            (parent.activity as? BaseActivity)?.startActivityFromResource(
                R.string.OffTimesActivity,
                android.os.Bundle().apply {
                    // These are the same extras that startProfileActivity adds, set on a Bundle
                    // because the screen is started by resource name.
                    putLong("EXTRA_PROFILE_ID", parent.profileId!!)
                    putBoolean("EXTRA_FROM_SLIDER_CARDS_VIEW_CONTAINER", true)
                }
            )
        }
    }

    class RewardsCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class DevicesCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class HistoryDetailsClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit {
        override fun invoke(view: View) {
            parent.openProfileActivity(LocationHistoryActivity::class.java)
        }
    }

    class ScoreSeeAllClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class RankingSeeAllClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class DriveUpsellClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class LocationHeaderClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class LocationCardClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    class ContactsHeaderClickListener(private val parent: SliderCardsViewContainer) : (View) -> Unit by ComingSoonClickListener(parent)

    /**
     * Adds contact availability, the profile name and the carrier-device flag to the coming-soon
     * intent.
     */
    class ContactsCardClickListener(
        parent: SliderCardsViewContainer,
        allowsContacts: Boolean,
        carrierDeviceInfo: ProfileCarrierDeviceInfo,
        name: String?
    ) : (View) -> Unit by ComingSoonClickListener(parent, {
        it.putExtra("EXTRA_IS_CONTACT_FEATURE_AVAILABLE", allowsContacts)
            .putExtra("EXTRA_PROFILE_NAME", name)
            .putExtra("EXTRA_HAS_CARRIER_DEVICE", carrierDeviceInfo.hasCarrierDevice)
    })

    class CallTextCardClickListener(
        private val parent: SliderCardsViewContainer,
        private val allowsCallText: Boolean,
        private val contactsEnabled: Boolean
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            // Passes on whether the plan allows call and text and whether contacts are enabled.
            parent.startProfileActivity(CallAndTextActivity::class.java) {
                it.putExtra("EXTRA_ALLOWS_CALL_TEXT", allowsCallText)
                    .putExtra("EXTRA_IS_CONTACT_FEATURE_AVAILABLE", contactsEnabled)
            }
        }
    }

    /** With limits set, their list; else the introduction. */
    class NetworkLimitsCardClickListener(
        private val parent: SliderCardsViewContainer,
        private val viewState: ProfileUseCases.ViewState
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            val profileId = parent.profileId!!
            // A profile with no data counts as having no limits and opens the introduction.
            val action = if ((viewState.profile.data?.countEnabledNetworkLimits() ?: 0) > 0) {
                NetworkLimitsListAction(profileId)
            } else {
                NetworkLimitsIntroAction(com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsIntroArgs(profileId))
            }
            (parent.activity as? BaseActivity)?.navigate(action)
        }
    }

    /** Dismissing the add-device tooltip marks it shown for this profile, in the case it was shown for. */
    class TooltipDismissClickListener(
        private val inviteDevicesAreDisabled: Boolean,
        private val parent: SliderCardsViewContainer
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            Once.markDone(
                if (inviteDevicesAreDisabled) {
                    "ONCE_INVITE_DEVICES_FEATURE_PHONE_TOOLTIP_SHOWN_PROFILE_PREFIX${parent.profileId}"
                } else {
                    "ONCE_INVITE_DEVICES_TOOLTIP_SHOWN_PROFILE_PREFIX${parent.profileId}"
                }
            )
            // Marks the tooltip as shown first, so the next load does not bring it back for this
            // profile.
            parent.hideTooltip()
        }
    }

    // -- loading -----------------------------------------------------------------------------------------------------

    /** A refresh event reloads the cards, without the progress dialog. */
    class SliderCardsUpdaterRefresh(private val parent: SliderCardsViewContainer) : Consumer<Unit> {
        override fun accept(t: Unit) {
            parent.loadProfile(false, null)
        }
    }

    /** The host shows the loaded profile's name. */
    class ProfileLoadedCallback(private val parent: SliderCardsViewContainer) : (List<Device>, Profile) -> Unit {
        override fun invoke(devices: List<Device>, profile: Profile) {
            parent.activity.title = profile.name
        }
    }

    /** On resume, the fetched profile's devices are refreshed too. */
    class ProfileRefreshMapper(private val profileUseCases: ProfileUseCases) : Function<Profile, Completable> {
        /**
         * ignoreElement drops the device list, so only completion or error reaches the caller.
         */
        override fun apply(profile: Profile): Completable = profileUseCases.deviceService.getDevices(profile.id).ignoreElement()
    }

    class CarrierDeviceMapper(private val profileUseCases: ProfileUseCases) : Function<List<Device>, List<Device>> {
        /**
         * Keeps only carrier devices. An empty list still yields info with no carrier devices.
         */
        override fun apply(devices: List<Device>): List<Device> = devices.filter { ProfileUseCases.isCarrierDevice(it) }
    }

    class CarrierDeviceInfoMapper(private val profileUseCases: ProfileUseCases) :
        Function<List<Device>, ProfileCarrierDeviceInfo> {
        override fun apply(devices: List<Device>): ProfileCarrierDeviceInfo = ProfileCarrierDeviceInfo(devices)
    }

    /** Without carrier data the cards load as for a profile without carrier lines. */
    object CarrierDeviceInfoFallback : Function<Throwable, ProfileCarrierDeviceInfo> {
        override fun apply(t: Throwable): ProfileCarrierDeviceInfo = ProfileCarrierDeviceInfo(emptyList())
    }

    /** The number of carrier lines whose calls and texts the card covers. */
    class CallTextLimitsMapper(private val profileUseCases: ProfileUseCases) : Function<List<Device>, Int> {
        override fun apply(devices: List<Device>): Int = devices.count { ProfileUseCases.isCarrierDevice(it) }
    }

    class CallTextLimitsSuccessConsumer(private val parent: SliderCardsViewContainer) : Consumer<Int> {
        override fun accept(lines: Int) {
            // The line count is placed into the call-and-text description.
            parent.binding.callTextCard.setDescription(parent.activity.getString(R.string.slider_call_text_lines, lines))
        }
    }

    class CallTextLimitsErrorConsumer(private val parent: SliderCardsViewContainer) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
            // A failed count clears the description rather than leaving the previous one.
            parent.binding.callTextCard.setDescription(null)
        }
    }

    class MinutesFormatter(private val parent: SliderCardsViewContainer) : (Int) -> String {
        /**
         * Used as formatMin in formatMinutes.
         */
        override fun invoke(minutes: Int): String = parent.activity.getString(R.string.slider_minutes, minutes)
    }

    class HoursFormatter(private val parent: SliderCardsViewContainer) : (Int) -> String {
        /**
         * Used as formatHr in formatMinutes.
         */
        override fun invoke(hours: Int): String = parent.activity.getString(R.string.slider_hours, hours)
    }

    /** The usage card shows the time online today: the "all" row, which the category rows are part of. */
    class InternetUsageSuccessConsumer(private val parent: SliderCardsViewContainer) : Consumer<List<InternetUsageItem>> {
        override fun accept(usages: List<InternetUsageItem>) {
            // Seconds are summed over the all rows and truncated to minutes. For example, 5430
            // seconds gives 90 minutes, shown as 1 hour and 30 minutes. Zero usage shows the today
            // text with 0 minutes.
            val minutes = Duration.ofSeconds(usages.filter { it.id == "all" }.sumOf { it.duration }).toMinutes().toInt()
            parent.binding.usageCard.setDescription(
                parent.formatMinutes(minutes, MinutesFormatter(parent), HoursFormatter(parent))
            )
        }
    }

    class InternetUsageErrorConsumer(private val parent: SliderCardsViewContainer) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
            // On error the card hides its description.
            parent.binding.usageCard.setDescriptionVisibility(false)
        }
    }

    // -- drive -------------------------------------------------------------------------------------------------------

    /** The profile's rank, when the plan allows ranking; none otherwise. */
    class DriveRankingCombiner(private val profileId: Long) : BiFunction<Boolean, List<DriveRank>, List<DriveRank>> {
        override fun apply(allowed: Boolean, ranking: List<DriveRank>): List<DriveRank> =
            if (allowed) ranking.filter { it.profileId == profileId } else emptyList()
    }

    class RankingSuccessConsumer(private val parent: SliderCardsViewContainer) : Consumer<List<DriveRank>> {
        override fun accept(ranks: List<DriveRank>) {
            // Only the first matching rank is shown, and an empty list hides the ranking view.
            val rank = ranks.firstOrNull()
            if (rank == null) {
                parent.binding.scoreCard.binding.rankingView.visibility = View.GONE
            } else {
                parent.showRankingCard(rank.rank, rank.caption, null, rank.title)
            }
        }
    }

    class RankingErrorConsumer(private val parent: SliderCardsViewContainer) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
            parent.binding.scoreCard.binding.rankingView.visibility = View.GONE
        }
    }

    class ScoreCardLoadedConsumer(private val parent: SliderCardsViewContainer, private val isRankingEnabled: Boolean) :
        Consumer<DriveScore> {
        override fun accept(score: DriveScore) {
            // A missing caption falls back to the degraded-score text, and the ranking flag
            // decides whether ranking loads next.
            parent.showScoreCard(
                isRankingEnabled,
                score.score,
                score.caption ?: parent.activity.getString(R.string.slider_score_degraded_text),
                score.tip
            )
        }
    }

    class ScoreCardErrorConsumer(private val parent: SliderCardsViewContainer, private val isRankingEnabled: Boolean) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
            // Shows the card with no score and the degraded caption, and still honours the ranking
            // flag.
            parent.showScoreCard(isRankingEnabled)
        }
    }

    class DriveRankingEnabledMapper(private val profileUseCases: ProfileUseCases) : Function<Boolean, Boolean> {
        /**
         * Passes the flag through unchanged.
         */
        override fun apply(enabled: Boolean): Boolean = enabled
    }

    class DriveScoreSuccessConsumer(private val parent: SliderCardsViewContainer) : Consumer<Pair<Boolean, Boolean>> {
        override fun accept(flags: Pair<Boolean, Boolean>) {
            // The first value is whether a score exists, and the second is whether ranking is
            // enabled.
            parent.refreshScoreCard(flags.first, flags.second)
        }
    }

    class DriveScoreErrorConsumer(private val parent: SliderCardsViewContainer) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.e(t)
            // Hides the score card entirely.
            parent.binding.scoreCard.visibility = View.GONE
        }
    }
}
