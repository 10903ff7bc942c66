package com.dallenia.safepath.family.shared.data.model.core.device

/** A device's registration: a default device still waiting for it shows only the permissions badge. */
enum class DeviceStatus { PENDING_REGISTRATION, REGISTERED }
