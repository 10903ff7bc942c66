package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.PricePlan
import com.dallenia.safepath.family.core.data.remote.ProfileDetailsApi
import io.reactivex.rxjava3.core.Single

/** What the account's plan allows, read from the backend's plan (once per service). */
class PricePlanService(private val api: ProfileDetailsApi) {
    private val plan: Single<PricePlan> = api.getPlan().cache()

    private fun feature(name: String): Single<Boolean> = plan.map { it.features.orEmpty().contains(name) }

    // Features that act on a profile's devices need at least one device.
    private fun deviceFeature(name: String, devices: List<Device>): Single<Boolean> =
        feature(name).map { it && devices.isNotEmpty() }

    fun isLocationEnabled(): Single<Boolean> = feature("LOCATION")

    fun isRestricted(): Single<Boolean> = plan.map { it.restricted }

    // device admin: screen-time limits are in the plan, and the plan is not restricted
    fun hasScreenTimeFeature(): Single<Boolean> = feature("SCREEN_TIME")

    fun isScreenTimeSupported(): Single<Boolean> = isRestricted().map { !it }

    fun allowsParentalControls(devices: List<Device>) = deviceFeature("PARENTAL_CONTROLS", devices)

    fun isParentalInternetEnabled(devices: List<Device>) = deviceFeature("PARENTAL_INTERNET", devices)

    /** Location is shown for a device that reports its own position (not a feature phone). */
    fun isSingleLocationDevice(type: DeviceType?): Single<Boolean> =
        feature("LOCATION").map { it && type != null && type != DeviceType.FeaturePhone }

    fun allowsDrive(devices: List<Device>) = deviceFeature("DRIVE", devices)

    fun isDriveUpsellEnabled(devices: List<Device>) = deviceFeature("DRIVE_UPSELL", devices)

    fun allowsDriveRanking(): Single<Boolean> = feature("DRIVE_RANKING")

    val isDriveRankingEnabled: Single<Boolean> get() = feature("DRIVE_RANKING")

    fun isBreadcrumbsEnabled(devices: List<Device>) = deviceFeature("BREADCRUMBS", devices)

    fun isCarrierCallTextEnabled(devices: List<Device>) = deviceFeature("CARRIER_CALL_TEXT", devices)

    fun allowsCallText(devices: List<Device>) = deviceFeature("CALL_TEXT", devices)

    fun isCarrierContactsEnabled(devices: List<Device>) = deviceFeature("CARRIER_CONTACTS", devices)

    fun allowsContacts(devices: List<Device>) = deviceFeature("CONTACTS", devices)

    val isCarrierNetworkLimitsEnabled: Single<Boolean> get() = feature("CARRIER_NETWORK_LIMITS")

    // parental controls: carrier limits in the plan, and whether the family turned them on
    fun allowsCarrierLimits(): Single<Boolean> = feature("CARRIER_LIMITS")

    val isCarrierLimitsEnabled: Single<Boolean> get() = plan.map { it.carrierLimitsEnabled }

    // main screen: a subscribed family (the account has a subscription) may add members and use location alerts
    private fun subscribed(): Single<Boolean> = api.getAccount().map { it.subscription != null }

    fun canAddAnyProfile(): Single<Boolean> = subscribed()

    fun allowsLocationAlerts(): Single<Boolean> = subscribed()
}
