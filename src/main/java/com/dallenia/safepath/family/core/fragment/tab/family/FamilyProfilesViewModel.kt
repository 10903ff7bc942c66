/*
 * Turns the backend's profiles and devices into the family hub's pages and cells. On refresh,
 * getProfilePages first waits for the device service to refresh, then reads profiles from
 * DefaultProfileService's profileData, so refresh needs that implementation; otherwise it reads
 * the cached profiles. Either way it pairs them with the first emission of the device list and
 * gives each profile the devices whose profileId matches. It then chunks the result, so 16
 * profiles give pages of 7, 7 and 2, and no profiles give no pages. loadProfileState builds a
 * CellState from the newest copy of a profile and the service's own device. Both paths share the
 * toFamilyDevices conversion.
 */
package com.dallenia.safepath.family.core.fragment.tab.family

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.InternetMode
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService
import com.dallenia.safepath.family.core.data.service.DefaultProfileService
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.helpers.DeviceHelper
import com.dallenia.safepath.family.core.helpers.DeviceStatusHelper
import com.dallenia.safepath.family.core.helpers.ProfileLocationDeviceHelper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.ActiveUserContext
import com.dallenia.safepath.family.shared.DeviceHelperService
import com.dallenia.safepath.family.shared.data.model.LocationData
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import com.dallenia.safepath.family.shared.data.model.core.device.DeviceStatus
import com.dallenia.safepath.family.shared.data.model.core.device.DeviceType
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The family hub's data: the family's profiles with their devices, in pages, and what each cell shows. */
class FamilyProfilesViewModel(
    val profileService: ProfileService,
    val deviceService: DeviceService,
    val schedulerProvider: SchedulerProvider,
    val issueTracker: AnalyticsTracker,
    val clientConfigurationService: ClientConfigurationService,
) : ViewModel() {

    /** Labels shown with a profile, by profile id; none are given yet. */
    val profileLabels: Map<Long?, List<String>> = emptyMap()

    /**
     * Each view model has one instance of each helper, and it hands the same ones to every cell
     * state it builds.
     */
    private val deviceHelper = DeviceHelper()
    private val deviceHelperService = DeviceHelperService()
    private val profileLocationDeviceHelper = ProfileLocationDeviceHelper()
    private val activeUserContext = ActiveUserContext()

    /** What a cell shows besides its profile (ProfileCellView.bind's arguments). */
    class CellState(
        val currentDevice: Device?,
        val deviceStatusHelper: DeviceStatusHelper,
        val showStatus: Boolean,
        val showPermissionsAlert: Boolean,
        val showInternetPausedAlert: Boolean,
        val online: Boolean,
        val showLowBatteryAlert: Boolean,
        val showMissingLocationPermissionAlert: Boolean,
        val deviceHelper: DeviceHelper,
        val deviceHelperService: DeviceHelperService,
        val profileLocationDeviceHelper: ProfileLocationDeviceHelper,
        val activeUserContext: ActiveUserContext,
        val clientConfigurationService: ClientConfigurationService,
    )

    /**
     * The family's profiles with their devices, seven to a page (the most a page lays out). A refresh
     * reads the profiles from the backend too, so a first page does not wait on a cold profile cache.
     */
    fun getProfilePages(refresh: Boolean): Single<List<List<ProfileWithDevices>>> =
        (if (refresh) deviceService.refresh() else Completable.complete())
            .andThen(Single.zip(
                if (refresh) (profileService as DefaultProfileService).profileData else profileService.profiles,
                deviceService.all.firstOrError()
            ) { profiles, devices ->
                profiles.map { profile -> ProfileWithDevices(profile, toFamilyDevices(devices.filter { it.profileId == profile.id })) }
                    .chunked(PAGE_SIZE)
            })

    /** A cell's state, from the profile as the backend now has it (data: the family's profiles). */
    fun loadProfileState(profile: Profile, labels: List<String>, data: List<Profile>): CellState {
        // Falls back to the given profile when data has no entry with its id.
        val current = data.firstOrNull { it.id == profile.id } ?: profile
        // The device service's current device, converted on its own, so it is always marked
        // default; it is null when the service has none.
        val ownDevice = deviceService.get()?.let { toFamilyDevices(listOf(it)).first() }
        // Home profiles show no status and never the internet-paused alert. A non-home profile
        // whose data mode is InternetMode.None shows that alert, and null data counts as not
        // paused. The permission, battery and location alerts are off, and online is set.
        return CellState(
            currentDevice = ownDevice,
            deviceStatusHelper = DeviceStatusHelper,
            showStatus = !current.type.isHome,
            showPermissionsAlert = false,
            showInternetPausedAlert = !current.type.isHome && current.data?.mode == InternetMode.None,
            online = true,
            showLowBatteryAlert = false,
            showMissingLocationPermissionAlert = false,
            deviceHelper = deviceHelper,
            deviceHelperService = deviceHelperService,
            profileLocationDeviceHelper = profileLocationDeviceHelper,
            activeUserContext = activeUserContext,
            clientConfigurationService = clientConfigurationService,
        )
    }

    /** The backend's devices as the family screens see them; a profile's first device is its default one. */
    fun toFamilyDevices(devices: List<com.dallenia.safepath.family.core.data.model.Device>): List<Device> =
        devices.mapIndexed { index, device ->
            val location = device.location?.let {
                // A platform Location built from the backend's coordinates; a missing location
                // time becomes 0.
                android.location.Location("backend").apply {
                    latitude = it.latitude
                    longitude = it.longitude
                    time = device.locationTime ?: 0L
                }
            }
            // Index 0 means default only within the list passed in. getProfilePages passes one
            // profile's devices at a time, so each profile's first device is its default. Every
            // converted device is marked registered.
            Device(device.id, device.name, familyType(device.type), device.profileId, index == 0, LocationData(location))
                .apply { status = DeviceStatus.REGISTERED }
        }

    /**
     * SmartPhone and FeaturePhone both become Phone, and Tablet and Watch map by name. A null or
     * any other backend type gives a null family type.
     */
    private fun familyType(type: com.dallenia.safepath.family.core.data.model.DeviceType?): DeviceType? = when (type) {
        com.dallenia.safepath.family.core.data.model.DeviceType.SmartPhone,
        com.dallenia.safepath.family.core.data.model.DeviceType.FeaturePhone -> DeviceType.Phone
        com.dallenia.safepath.family.core.data.model.DeviceType.Tablet -> DeviceType.Tablet
        com.dallenia.safepath.family.core.data.model.DeviceType.Watch -> DeviceType.Watch
        else -> null
    }

    private companion object {
        /**
         * Used by chunked, so the last page may hold fewer profiles.
         */
        const val PAGE_SIZE = 7
    }
}
