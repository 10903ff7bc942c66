package com.dallenia.safepath.family.core.util

import android.os.SystemClock
import android.view.View

object ViewClickUtils {
    /** A second tap within this time of the last handled one is a double tap and is dropped. */
    private const val SAFE_CLICK_INTERVAL_MS = 600L

    @JvmStatic
    fun setOnClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }

    @JvmStatic
    fun setOnSafeClickListener(view: View, onSafeClick: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
                lastClick = now
                onSafeClick(it)
            }
        }
    }
}
