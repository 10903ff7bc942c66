package com.dallenia.safepath.family.core.util

import android.view.View

object ViewClickUtils {
    @JvmStatic
    fun setOnClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }
}
