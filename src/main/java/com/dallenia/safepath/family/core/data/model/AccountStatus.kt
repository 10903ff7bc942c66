package com.dallenia.safepath.family.core.data.model

/** The account's subscription state. */
enum class AccountStatus {
    ACTIVE,
    EXPIRED,
    PENDING
}
