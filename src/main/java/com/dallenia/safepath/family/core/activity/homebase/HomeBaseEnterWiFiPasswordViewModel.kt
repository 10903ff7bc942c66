package com.dallenia.safepath.family.core.activity.homebase

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper
import com.dallenia.safepath.homebase.data.service.HomeBaseService

class HomeBaseEnterWiFiPasswordViewModel(
    private val homeBaseService: HomeBaseService,
    private val deviceService: DeviceService,
    private val homeBaseHelper: HomeBaseHelper
) : ViewModel() {

    /**
     * Carries no message or cause, so callers can tell it apart only by its type.
     */
    class WifiPasswordException : Exception()
}
