package com.dallenia.safepath.family.core.activity.profile

import com.dallenia.safepath.family.core.data.model.AccountInfo
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileCarrierDeviceInfo
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.remote.ProfileDetailsApi
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.data.service.DriveService
import com.dallenia.safepath.family.core.data.service.InternetUsageService
import com.dallenia.safepath.family.core.data.service.PricePlanService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import java.time.LocalDate

/** What the profile cards read: the services, the signed-in member's role and the profile's devices. */
class ProfileUseCases(
    val profileService: ProfileService,
    val deviceService: DeviceService,
    val internetUsageService: InternetUsageService,
    val pricePlanService: PricePlanService,
    val driveService: DriveService,
    val deviceWarnings: DeviceWarnings,
    val featureFlags: FeatureFlags,
    api: ProfileDetailsApi,
    schedulerProvider: SchedulerProvider
) {
    private val account: Single<AccountInfo> = api.getAccount().cache()

    /** The devices of the profile that getDevices loaded last. */
    var deviceList: List<Device> = emptyList()

    /** The limits' usage is read on the io scheduler. */
    val timeLimitsTransformer: SingleTransformer<Any, Any> =
        SingleTransformer { upstream -> upstream.subscribeOn(schedulerProvider.io()) }

    fun getDevices(profileId: Long): Single<List<Device>> =
        deviceService.getDevices(profileId).doOnSuccess { deviceList = it }

    /** Only an admin may open the cards' screens and change settings. Blocks: call off the main thread. */
    fun canManageProfiles(): Boolean = account.blockingGet().role == ProfileType.Admin

    fun isOwnProfile(profile: Profile): Boolean = account.blockingGet().ownProfileId == profile.id

    fun isChildProfile(profile: Profile): Boolean = profile.type == ProfileType.Child

    fun isLocationFeatureEnabled(): Boolean = pricePlanService.isLocationEnabled().blockingGet()

    /** The history card shows a member's events; things and the member's own profile have none. */
    fun isHistoryEnabled(profile: Profile): Boolean =
        isLocationFeatureEnabled() && !isOwnProfile(profile) && profile.type != ProfileType.Thing

    /**
     * The cards' state of one load; the order of the constructor's arguments is the order in
     * which SliderCardsViewContainer.loadProfile passes them.
     */
    class ViewState(
        val devices: List<Device>,
        val profile: Profile,
        val showDeviceWarning: Boolean,
        val isNavigable: Boolean,
        val showParentalControls: Boolean,
        val showHistory: Boolean,
        val showLocation: Boolean,
        val showDriveScore: Boolean,
        val showDriveUpsell: Boolean,
        val showTimeline: Boolean,
        val showInternet: Boolean,
        val showRewardLayout: Boolean,
        val showRewardsCard: Boolean,
        val showCallText: Boolean,
        val allowsCallText: Boolean,
        val showCarrierContacts: Boolean,
        val allowsContacts: Boolean,
        val carrierDeviceInfo: ProfileCarrierDeviceInfo,
        val showNetworkLimits: Boolean,
        val isUnrestricted: Boolean
    )

    companion object {
        @JvmStatic
        fun isCarrierDevice(device: Device): Boolean = device.isCarrier

        /** Rewards given for today: extra time on a limit, or a later start of an off-time. */
        @JvmStatic
        fun rewardCount(profile: Profile): Int {
            val today = LocalDate.now()
            val data = profile.data ?: return 0
            val timeRewards = data.reward?.timeLimits.orEmpty().count { it.date == today }
            val offTimeRewards = data.offTimes.orEmpty().sumOf { time -> time.extensions.orEmpty().count { it.date == today } }
            return timeRewards + offTimeRewards
        }
    }
}
