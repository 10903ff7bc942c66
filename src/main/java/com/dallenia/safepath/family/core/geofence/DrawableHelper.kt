/*
 * Loads a drawable resource by id through ContextCompat, and Java can call it as a static method.
 */
package com.dallenia.safepath.family.core.geofence

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableHelper {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
