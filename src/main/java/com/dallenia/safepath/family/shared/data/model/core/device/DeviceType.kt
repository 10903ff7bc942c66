package com.dallenia.safepath.family.shared.data.model.core.device

/** The kind of a family member's device. */
enum class DeviceType { Phone, Tablet, Watch }
