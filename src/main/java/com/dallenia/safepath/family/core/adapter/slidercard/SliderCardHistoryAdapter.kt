package com.dallenia.safepath.family.core.adapter.slidercard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.helpers.DeviceTypeResources
import com.google.firebase.b
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The history card's rows: one event each, its text and icon from com.google.firebase.b (a profile
 * with several devices names the device too); a tap goes to the listener.
 */
class SliderCardHistoryAdapter :
    ListAdapter<HistoryItemEntry, SliderCardHistoryAdapter.ViewHolder>(DIFF) {
    var historyItemListener: HistoryItemListener? = null

    /** The host's subscriptions, so work started for a row ends with the host. */
    var compositeDisposable: CompositeDisposable? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slider_card_history, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)
        val context = holder.textView.context
        val description = b.historyEventDescription(context, DeviceTypeResources(), entry, true)
        // types without a text (trips) show their type name
        holder.textView.text = if (description.isEmpty()) entry.event.type?.name else description
        val icon = b.historyEventIcon(context, entry)
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(if (icon == -1) 0 else icon, 0, 0, 0)
        holder.textView.setOnClickListener { historyItemListener?.onHistoryItemClicked(entry) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<HistoryItemEntry>() {
            override fun areItemsTheSame(oldItem: HistoryItemEntry, newItem: HistoryItemEntry) =
                oldItem.event.id == newItem.event.id

            override fun areContentsTheSame(oldItem: HistoryItemEntry, newItem: HistoryItemEntry) =
                oldItem.event.id == newItem.event.id && oldItem.event.isRead == newItem.event.isRead
        }
    }
}
