package com.dallenia.safepath.family.core.util

import android.content.Context

object DimensionUtils {
    /** Pixels to dp on the context's display. */
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density
}
