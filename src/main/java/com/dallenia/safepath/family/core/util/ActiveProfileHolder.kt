package com.dallenia.safepath.family.core.util

/** The profile of this device's user, once known; null before. */
object ActiveProfileHolder {
    @JvmStatic
    var activeProfileId: Long? = null
}
