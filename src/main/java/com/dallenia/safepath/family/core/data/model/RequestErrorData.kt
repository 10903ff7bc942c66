/*
 * Value holder pairing a price plan id with trial and subscription flags.
 */
package com.dallenia.safepath.family.core.data.model

data class RequestErrorData(
    val pricePlanId: Long,
    val isSubscriptionFlow: Boolean,
    val billingTrialDuration: Int,
    val billingTrialEnabled: Boolean
)
