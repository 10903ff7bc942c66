package com.dallenia.safepath.family.shared.data.model.core.device

/** A family member's device as the family screens see it (members that the tree calls). */
class Device(
    var udid: String?,
    var name: String?,
    var type: DeviceType?,
    var profileId: Long?,
    var isDefault: Boolean = false,
    var data: Any? = null,
) {
    // alarm screen: this device with fields replaced, as a data class's copy
    fun copy(
        udid: String? = this.udid, name: String? = this.name, type: DeviceType? = this.type,
        profileId: Long? = this.profileId, isDefault: Boolean = this.isDefault, data: Any? = this.data,
    ) = Device(udid, name, type, profileId, isDefault, data)

    // family hub: what the device is doing, and whether it has finished registering
    var deviceState: com.dallenia.safepath.family.shared.data.model.DeviceState? = null
    var status: DeviceStatus? = null

    // push: the device's settings (the backend's JSON) read as the class given
    fun <T> getData(type: Class<T>): T = com.google.gson.Gson().fromJson(data as com.google.gson.JsonElement?, type)
}
