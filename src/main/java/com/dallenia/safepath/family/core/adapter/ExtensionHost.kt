package com.dallenia.safepath.family.core.adapter

import com.dallenia.safepath.family.shared.data.model.GeofenceTransition

/** The screen that keeps a safe zone's per-member exceptions. */
interface ExtensionHost {
    fun createExtension(profileId: Long?, transitionSet: Set<GeofenceTransition>)
}
