/*
 * Declares the callback for a tap on a history row.
 */
package com.dallenia.safepath.family.core.adapter.slidercard

import com.dallenia.safepath.family.core.data.model.HistoryItemEntry

/**
 * A single-method interface, so a Kotlin lambda can serve as the row-tap listener.
 */
fun interface HistoryItemListener {
    fun onHistoryItemClicked(entry: HistoryItemEntry)
}
