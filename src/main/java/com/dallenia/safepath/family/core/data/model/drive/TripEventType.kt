package com.dallenia.safepath.family.core.data.model.drive

/** The kinds of events recorded during a drive. */
enum class TripEventType {
    Collision, HardAcceleration, HardBrake, HardTurn, Overspeed
}
