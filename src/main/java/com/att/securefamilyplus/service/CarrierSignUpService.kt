package com.att.securefamilyplus.service

import android.annotation.SuppressLint
import android.os.Build
import com.att.securefamilyplus.data.remote.SignUpApi
import com.att.securefamilyplus.helpers.TelephonyUtils
import com.dallenia.safepath.family.core.data.service.AccountService
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.event.DeviceRegisteredEvent
import com.dallenia.safepath.family.core.managers.session.SessionManager
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus

/**
 * Signs up with the line's number: the backend opens the family account, the session keeps its
 * token and key, this device is registered under it, the account is kept, and
 * DeviceRegisteredEvent("SIGN_UP") is posted. The carrier's SIM authentication can't be had here:
 * the number is the one the SIM reports.
 */
class CarrierSignUpService(
    private val api: SignUpApi,
    private val sessionManager: SessionManager,
    private val deviceService: DeviceService,
    private val eventBus: EventBus,
    private val accountService: AccountService
) {
    @SuppressLint("MissingPermission", "HardwareIds")
    fun signUp(): Single<String> = Single.defer {
        val number = TelephonyUtils.telephonyManager.line1Number
        if (number.isNullOrEmpty()) {
            Single.error(CarrierNotEligibleException("no line number"))
        } else {
            signUpWith(number)
        }
    }

    /** The account key of the number's account, once this device is registered under it. */
    fun signUpWith(phoneNumber: String): Single<String> =
        api.signUp(JsonObject().apply { addProperty("phoneNumber", phoneNumber) })
            .flatMap { answer ->
                val key = answer.get("accountKey").asString
                sessionManager.setAuthentication(answer.get("token").asString, key)
                deviceService.register(key) { it.name = Build.MODEL }.toSingle().map { key }
            }
            // the account is kept on the phone, as a sign-in keeps it (the add-member screens read it)
            .flatMap { key -> accountService.refresh().toSingleDefault(key) }
            .doOnSuccess {
                sessionManager.setLoginCompleted()
                eventBus.postSticky(DeviceRegisteredEvent("SIGN_UP"))
            }
}
