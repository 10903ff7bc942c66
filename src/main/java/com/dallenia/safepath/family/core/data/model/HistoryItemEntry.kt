package com.dallenia.safepath.family.core.data.model

/**
 * One row of the history: a family event, with the name and type of its device and the name and
 * device count of its profile (profileName2: the member who cleared an alert, when known).
 */
class HistoryItemEntry @JvmOverloads constructor(
    val event: FamilyEvent<*>,
    val deviceName: String = "",
    val deviceType: DeviceType? = null,
    val profileName: String = "",
    val profileNumberOfDevices: Int = 0,
    val profileName2: String? = null
)
