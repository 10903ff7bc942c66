package com.att.securefamilyplus.service

import android.content.SharedPreferences

/**
 * The client configuration that the backend last gave this app, kept in the preferences; its
 * extras are the flavour's settings as JSON (null before any configuration was kept).
 */
class AttClientConfigurationService(private val preferences: SharedPreferences) {
    class ClientConfiguration(val extras: String?)

    fun getClientConfiguration(): ClientConfiguration =
        ClientConfiguration(preferences.getString("PREFS_CLIENT_CONFIGURATION_EXTRAS", null))
}
