/*
 * Shows one text row per provision group and hands a tapped row's group to the listener. The whole
 * list is replaced through setItems; each bound row takes its text from the localization map,
 * keyed by the group's identifier, and falls back to the group's own name.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup
import com.dallenia.safepath.family.core.data.service.LocalizationService

/** The member types to pick from; a row's name is the server's text for the type when it has one. */
class InviteAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val listener: Listener,
    private val localizationService: LocalizationService
) : RecyclerView.Adapter<InviteAdapter.Holder>() {

    interface Listener {
        fun onProfileClicked(deviceProvisionGroup: DeviceProvisionGroup)
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    private var items: List<DeviceProvisionGroup> = emptyList()

    fun setItems(items: List<DeviceProvisionGroup>) {
        this.items = items
        /**
         * The new list is not compared with the old one, so every row is redrawn.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_invite_provision_group, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = items[position]
        // With no localization loaded, or no entry for this identifier, group.name is shown.
        holder.name.text = localizationService.localization?.get(group.identifier) ?: group.name
        // The listener is set again on each bind, so a reused row reports the group it now shows,
        // not an earlier one.
        holder.name.setOnClickListener { listener.onProfileClicked(group) }
    }

    override fun getItemCount(): Int = items.size
}
