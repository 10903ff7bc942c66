package com.dallenia.safepath.family.core.util

import android.content.Context
import android.content.Intent

/** Reads the page to show from a web page screen's intent. */
class WebViewUtils {
    /** The EXTRA_URL text, or null when the intent has none. */
    fun getUrl(intent: Intent, context: Context): String? = intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotBlank() }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
    }
}
