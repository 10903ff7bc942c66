package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.core.data.remote.PricePlanApi
import io.reactivex.rxjava3.core.Single

/** PricePlanService over the backend's price plan, fetched on each call. */
class PricePlanServiceImpl(private val api: PricePlanApi) : PricePlanService {
    override fun allowsCarrierLimits(): Single<Boolean> = api.getPricePlan().map { it.get("carrierLimits")?.asBoolean ?: false }

    override val isCarrierLimitsEnabled: Single<Boolean>
        get() = api.getPricePlan().map { it.get("carrierLimitsEnabled")?.asBoolean ?: false }
}
