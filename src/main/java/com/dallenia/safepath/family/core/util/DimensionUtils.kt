package com.dallenia.safepath.family.core.util

import android.content.Context

object DimensionUtils {
    /** Pixels to dp on the context's display. */
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    /** dp to pixels on the context's display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
