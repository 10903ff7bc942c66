package com.dallenia.safepath.family.core.util

object ProfileConstants {
    /** No profile: what a screen reads when its profile id extra is missing. */
    const val UNKNOWN_PROFILE_ID = -1L
}
