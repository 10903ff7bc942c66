package com.dallenia.safepath.family.core.util

import android.util.Patterns
import android.webkit.URLUtil

object UrlUtils {
    /** An http(s) address of web-URL form. */
    @JvmStatic
    fun isValidUrl(url: String): Boolean = (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && Patterns.WEB_URL.matcher(url).matches()
}
