/*
 * Groups the create-or-join screen's services. Its one method turns the backend's account status
 * into an AccountStatus.
 */
package com.att.securefamilyplus.activities.onboarding

import com.att.securefamilyplus.data.remote.SignUpApi
import com.att.securefamilyplus.service.CarrierSignUpService
import com.dallenia.safepath.family.core.data.model.AccountStatus
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/** The create-or-join screen's services: carrier sign-up and the account's status after it. */
class CreateOrJoinViewModel(
    val carrierSignUpService: CarrierSignUpService,
    val schedulerProvider: SchedulerProvider,
    private val signUpApi: SignUpApi
) {
    /**
     * valueOf matches the "status" text exactly and is case-sensitive. An unknown name throws
     * inside map, which ends the Single in error.
     */
    fun fetchAccountStatus(): Single<AccountStatus> =
        androidx.compose.animation.core.o0.b(signUpApi.getAccountStatus().map { AccountStatus.valueOf(it.get("status").asString) }, schedulerProvider)
}
