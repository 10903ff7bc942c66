/*
 * Binds DaySelectorData to the day list: setData replaces the days and the selection and scrolls
 * to the chosen day, each row is sized to a seventh of the given width, and a tap moves the
 * selection, redraws the old and new rows and reports the day to the listener held by the list.
 */
package com.dallenia.safepath.family.core.component.dayselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.DaySelectorData
import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import com.dallenia.safepath.family.core.helpers.date.DateFormatter

/** Seven days fill the width; a tap chooses the day and tells the list's listener. */
class DaySelectorAdapter(private val recyclerView: DaySelectorRecyclerView, private val widthPixels: Int) :
    RecyclerView.Adapter<DaySelectorAdapter.ViewHolder>() {
    private var days: List<DaySelectorDay> = emptyList()
    /**
     * -1 means nothing is selected; setData may also set an index outside the days, which then
     * highlights no row.
     */
    var selectedIndex = -1
        private set

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val weekdayTextView: TextView = view.findViewById(R.id.weekday_text_view)
        val dayTextView: TextView = view.findViewById(R.id.day_text_view)
    }

    fun setData(data: DaySelectorData) {
        days = data.days ?: emptyList()
        selectedIndex = data.dayIndex
        notifyDataSetChanged()
        if (selectedIndex in days.indices) recyclerView.scrollToPosition(selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_day_selector_day, parent, false)
        // Integer division: a width of 1080 gives 154-pixel rows, leaving 2 pixels unused.
        view.layoutParams.width = widthPixels / 7
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = days[position]
        holder.weekdayTextView.text = DateFormatter.format(day.date, "EEE")
        holder.dayTextView.text = DateFormatter.format(day.date, "d")
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            val previous = selectedIndex
            // Reads the holder's current position rather than the bound one, since rows can move
            // after binding.
            selectedIndex = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedIndex)
            recyclerView.listener?.onDaySelected(days[selectedIndex])
        }
    }

    override fun getItemCount(): Int = days.size
}
