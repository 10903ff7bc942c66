package com.att.securefamilyplus.data.service.thirdpartyauth

import android.net.ConnectivityManager

/** The network callback of the third-party sign-in (minimal here: the type SwitchingAction unregisters). */
open class ConnectivityCallback : ConnectivityManager.NetworkCallback()
