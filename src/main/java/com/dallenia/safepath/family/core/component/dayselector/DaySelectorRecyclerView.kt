/*
 * Holds the day data, the listener and the open state beside its adapter; setting either the data
 * or the adapter pushes the data into the adapter, so the two can be set in either order.
 */
package com.dallenia.safepath.family.core.component.dayselector

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.data.model.DaySelectorData

/** The horizontal list of days; the data outlives a replaced adapter. */
class DaySelectorRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    var state: DaySelectorState = DaySelectorState.Hidden
    var listener: DaySelectorListener? = null

    var daySelectorAdapter: DaySelectorAdapter? = null
        set(value) {
            field = value
            data?.let { value?.setData(it) }
        }

    var data: DaySelectorData? = null
        set(value) {
            field = value
            // Null data is not pushed, so the adapter keeps its previous days.
            value?.let { daySelectorAdapter?.setData(it) }
        }
}
