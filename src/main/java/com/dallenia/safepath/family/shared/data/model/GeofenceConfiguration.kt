package com.dallenia.safepath.family.shared.data.model

/**
 * Whether a safe zone notifies, and the members it doesn't notify about for some transitions
 * (profile id -> the transitions left out).
 */
data class GeofenceConfiguration(
    var enabled: Boolean?,
    var exceptions: Map<Long, Set<@JvmSuppressWildcards GeofenceTransition>>?
)
