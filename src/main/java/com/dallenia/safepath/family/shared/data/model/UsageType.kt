package com.dallenia.safepath.family.shared.data.model

/** What a network limit counts. */
enum class UsageType {
    DATA,
    CALLS,
    TEXTS
}
