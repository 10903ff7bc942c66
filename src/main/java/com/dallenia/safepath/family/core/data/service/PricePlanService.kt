package com.dallenia.safepath.family.core.data.service

import io.reactivex.rxjava3.core.Single

/** What the family's price plan allows. */
interface PricePlanService {
    /** Whether the plan includes carrier limits. */
    fun allowsCarrierLimits(): Single<Boolean>

    /** Whether carrier limits are turned on for the family. */
    val isCarrierLimitsEnabled: Single<Boolean>
}
