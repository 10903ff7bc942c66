package com.dallenia.safepath.family.shared.data.model

/** Who was in the car: the driver or a passenger. */
enum class OccupantType { Driver, Passenger }
