package com.dallenia.safepath.family.shared.data.model.core.device

/** The activity a device reports. */
enum class DeviceStateType { Driving }
