package com.dallenia.safepath.family.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.callandtext.UsageActivityItem

/** The page that lists the calls or texts. */
interface UsageActivityListener

/** One call or text a row: number, direction and time; with the contact feature, the number's contact state. */
class UsageActivityAdapter(diff: DiffUtil.ItemCallback<UsageActivityItem>) :
    ListAdapter<UsageActivityItem, UsageActivityAdapter.ViewHolder>(diff) {
    var listener: UsageActivityListener? = null
    var isContactFeatureAvailable = false

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_slider_card_history, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.textView.context
        val direction = context.getString(if (item.incoming) R.string.call_and_text_incoming else R.string.call_and_text_outgoing)
        val state = if (isContactFeatureAvailable && item.contactState != null) " (${item.contactState})" else ""
        holder.textView.text = "${item.number}$state, $direction, ${item.date}"
    }
}
