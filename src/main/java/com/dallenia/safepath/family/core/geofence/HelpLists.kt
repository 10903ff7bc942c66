package com.dallenia.safepath.family.core.geofence

import android.widget.LinearLayout
import android.widget.TextView

/**
 * Fills a help page's list with the items of a string array, one line each. Each item gets the
 * marker of its place in markers; by default the items are numbered, and with no markers they are
 * plain lines.
 */
fun addList(list: LinearLayout, arrayId: Int, markers: List<String>? = null) {
    val items = list.resources.getStringArray(arrayId)
    items.forEachIndexed { index, item ->
        val marker = if (markers == null) "${index + 1}." else markers.getOrNull(index)
        list.addView(TextView(list.context).apply { text = if (marker == null) item else "$marker $item" })
    }
}
