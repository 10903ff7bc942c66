package com.dallenia.safepath.family.shared.data.model

/** A member entering or leaving a safe zone. */
enum class GeofenceTransition {
    ARRIVAL,
    DEPARTURE
}
