package com.dallenia.safepath.family.shared.utils

object Constants {
    /** A profile id that names no profile. */
    const val UNKNOWN_PROFILE_ID = -1
}
