package com.dallenia.safepath.family.core.util

import android.content.Context
import android.util.Patterns
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory

/** URLs of the app: its backend's base, and a check of links to open. */
object UrlUtils {
    @JvmStatic
    fun getBaseUrl(context: Context): String = RetrofitServiceFactory.getBaseUrl()

    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()
}
