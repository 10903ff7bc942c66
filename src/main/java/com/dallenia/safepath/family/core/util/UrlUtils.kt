package com.dallenia.safepath.family.core.util

import android.content.Context
import android.util.Patterns
import android.webkit.URLUtil
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory

/** URLs of the app: its backend's base, and a check of links to open. */
object UrlUtils {
    @JvmStatic
    fun getBaseUrl(context: Context): String = RetrofitServiceFactory.getBaseUrl()

    /** An http(s) address of web-URL form. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && Patterns.WEB_URL.matcher(url).matches()
}
