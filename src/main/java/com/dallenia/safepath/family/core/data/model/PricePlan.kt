package com.dallenia.safepath.family.core.data.model

/** The account's plan: the features it includes, and whether it is restricted (e.g. unpaid). */
class PricePlan(val features: List<String>?, val restricted: Boolean, val carrierLimitsEnabled: Boolean = false, val isInAppSubscriptionEnabled: Boolean = false)

/** The signed-in member: their profile and role. */
class AccountInfo(val ownProfileId: Long?, val role: ProfileType?, val subscription: com.google.gson.JsonObject? = null)

/** A drive score with its texts. */
class DriveScore(val score: Double?, val caption: String?, val tip: String?)

/** A profile's place among the family's drivers. */
class DriveRank(val profileId: Long, val rank: Double, val caption: String?, val title: String?)
