package com.dallenia.safepath.family.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.callandtext.UsageActivityItem
import com.dallenia.safepath.family.shared.helpers.date.DateHelpers
import java.time.Instant
import java.util.Date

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
        // the backend's ISO instant, as a time of day in the device's 12- or 24-hour setting
        val time = DateHelpers.formatAlertTime(item.date?.let { Date.from(Instant.parse(it)) }, context)
        holder.textView.text = "${item.number}$state, $direction, $time"
    }
}
