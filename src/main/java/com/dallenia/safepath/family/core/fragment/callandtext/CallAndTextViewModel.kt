package com.dallenia.safepath.family.core.fragment.callandtext

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.att.securefamilyplus.SecureFamilyApplication
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.util.CarrierDeviceUtils

/** The services of the calls-and-texts page, from the application's component. */
class CallAndTextViewModel(application: Application) : AndroidViewModel(application) {
    private val component = (application as SecureFamilyApplication).applicationComponent
    val deviceService = CachedProfileDevices(component.deviceServiceProvider.get())
    val carrierDeviceHelper = CarrierDeviceUtils()
    val usageService: Any = component.phoneActivityServiceProvider.get()
    val contactsService: Any = component.contactServiceProvider.get()
    val profileService = component.profileServiceProvider.get()

    /** A profile's devices from the device cache, which the profile details filled; none before that. */
    class CachedProfileDevices(private val service: DeviceService) {
        fun getDevices(profileId: Long): List<Device>? =
            service.all.blockingFirst(emptyList()).filter { it.profileId == profileId }
    }
}
