package com.dallenia.safepath.family.core.data.model

import com.google.gson.annotations.SerializedName

/** The kinds of devices a profile may hold. */
enum class DeviceType(val value: String) {
    @SerializedName("MOBILE") SmartPhone("MOBILE"),
    @SerializedName("FEATURE_PHONE") FeaturePhone("FEATURE_PHONE"),
    @SerializedName("TABLET") Tablet("TABLET"),
    @SerializedName("COMPUTER") Computer("COMPUTER"),
    @SerializedName("WATCH") Watch("WATCH"),
    @SerializedName("TRACKER") Tracker("TRACKER");

    companion object {
        /** The type named by the backend's value, or null when none matches. */
        @JvmStatic
        fun fromValue(value: String?): DeviceType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}

/** Per-device settings of a smartphone. */
class SmartPhoneData(@SerializedName("internetEnabled") val isInternetEnabled: Boolean = true)

/** Per-device settings of the other device types. */
class ProfileDeviceData(@SerializedName("internetEnabled") val isInternetEnabled: Boolean = true)
