/*
 * Runs a background sign-up with a test number from private preferences and reports failures on
 * the event bus. enqueue schedules the work under a fixed job id. onCreate takes the sign-up
 * service and event bus from the application component before any work is handled. onHandleWork
 * ignores other actions and posts an invalid-number event when no number is stored. Otherwise it
 * runs the sign-up and posts a mapped error event if that fails. The success event comes from the
 * sign-up service's own doOnSuccess.
 */
package com.att.securefamilyplus.jobintentservice

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.att.securefamilyplus.SecureFamilyApplication
import com.att.securefamilyplus.service.CarrierSignUpService
import com.dallenia.safepath.family.core.event.ServiceEventMessage
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Sign-up with the mocked number of the "shared_configuration" settings (test lines that have no
 * carrier SIM): success posts DeviceRegisteredEvent("SIGN_UP"), failure ServiceEventMessage("SIGN_UP").
 */
class OverrideSignUpJobIntentService : JobIntentService() {
    lateinit var carrierSignUpService: CarrierSignUpService
    lateinit var eventBus: EventBus

    override fun onCreate() {
        super.onCreate()
        (application as SecureFamilyApplication).applicationComponent.let {
            carrierSignUpService = it.carrierSignUpServiceProvider.get()
            eventBus = it.eventBusProvider.get()
        }
    }

    public override fun onHandleWork(intent: Intent) {
        if (intent.action != ACTION_SIGN_UP) return
        val number = getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
            .getString("PREFS_MOCKED_PHONE_NUMBER", null)
        // A null number and an empty string both count as no test number.
        if (number.isNullOrEmpty()) {
            // Posted sticky so a screen that registers after the work ends still receives it.
            eventBus.postSticky(ServiceEventMessage("SIGN_UP", ErrorType.INVALID_PHONE_NUMBER))
            return
        }
        val error: Throwable? = androidx.compose.animation.core.o0.i(carrierSignUpService.signUpWith(number).ignoreElement())
        if (error != null) {
            Timber.e(error)
            // The throwable is mapped to an ErrorType, so subscribers get the same event shape as
            // for a missing number.
            eventBus.postSticky(ServiceEventMessage("SIGN_UP", ErrorMapper.fromThrowable(error)))
        }
    }

    companion object {
        const val ACTION_SIGN_UP = "ACTION_SIGN_UP"

        @JvmStatic
        fun enqueue(context: Context) {
            // 10028 is the job id. JobIntentService expects one id per service class, so every
            // enqueue of this service uses the same value.
            enqueueWork(context, OverrideSignUpJobIntentService::class.java, 10028,
                Intent(context, OverrideSignUpJobIntentService::class.java).setAction(ACTION_SIGN_UP))
        }
    }
}
