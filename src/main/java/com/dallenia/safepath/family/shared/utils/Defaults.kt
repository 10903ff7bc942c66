package com.dallenia.safepath.family.shared.utils

/** Values used where an id is not known. */
object Defaults {
    const val DEFAULT_ID = -1L
}
