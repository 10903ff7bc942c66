package com.dallenia.safepath.family.shared.data.model

/** Who uses a profile's device. */
enum class OccupantType { Adult, Child }
