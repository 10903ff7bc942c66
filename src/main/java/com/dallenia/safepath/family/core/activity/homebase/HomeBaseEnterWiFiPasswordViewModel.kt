/*
 * Joins the home base to a Wi-Fi network for the password entry screen. A password that fails the
 * local check is rejected at once, and the service is never called. If the service rejects the
 * password, that error is mapped to the same WifiPasswordException, so callers handle a single
 * error type.
 */
package com.dallenia.safepath.family.core.activity.homebase

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper
import com.dallenia.safepath.homebase.data.service.HomeBaseService
import io.reactivex.rxjava3.core.Completable

class HomeBaseEnterWiFiPasswordViewModel(
    private val homeBaseService: HomeBaseService,
    private val deviceService: DeviceService,
    private val homeBaseHelper: HomeBaseHelper
) : ViewModel() {

    /** Has the home base join the Wi-Fi network; a passphrase it cannot use gives WifiPasswordException. */
    fun joinWifi(ssid: String, password: String): Completable {
        // A rejected password returns an already failed Completable.
        if (!homeBaseHelper.isValidWifiPassword(password)) {
            return Completable.error(WifiPasswordException())
        }
        return homeBaseService.joinWifi(ssid, password)
            .onErrorResumeNext {
                // Any other error passes through unchanged.
                Completable.error(if (it is HomeBaseService.WrongPasswordException) WifiPasswordException() else it)
            }
    }

    class WifiPasswordException : Exception()
}
