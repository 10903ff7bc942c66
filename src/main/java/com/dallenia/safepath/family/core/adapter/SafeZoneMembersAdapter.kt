/*
 * Shows one SwitchCompat per family member, labelled with the member's name. A switch is checked
 * when the safe zone's configuration has no exceptions under that member's id, and always when the
 * zone is null. Toggling a switch reports to the host: on sends an empty transition set, off sends
 * every GeofenceTransition value.
 */
package com.dallenia.safepath.family.core.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.shared.data.model.Geofence
import com.dallenia.safepath.family.shared.data.model.GeofenceTransition

/**
 * The family's members, each with a switch: on, the safe zone notifies about the member; off, the
 * member's arrivals and departures are exceptions, kept by the host.
 */
class SafeZoneMembersAdapter(
    private val profileId: Long,
    private val requestManager: RequestManager,
    private val safeZone: Geofence?,
    private val analytics: AnalyticsTracker,
    private val host: ExtensionHost
) : RecyclerView.Adapter<SafeZoneMembersAdapter.MemberHolder>() {
    private val members = mutableListOf<Profile>()

    class MemberHolder(val switch: SwitchCompat) : RecyclerView.ViewHolder(switch)

    fun addItems(items: List<Profile>) {
        // Appends without clearing, so passing the same list twice shows each member twice.
        // notifyDataSetChanged rebinds every row.
        members.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder =
        MemberHolder(SwitchCompat(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val member = members[position]
        // The old listener is cleared before isChecked is set. Otherwise a recycled holder would
        // fire the previous member's listener for the new member's state.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = member.name
        // a member without exceptions in the zone's settings is notified about
        holder.switch.isChecked = safeZone?.geofenceConfiguration?.exceptions?.get(member.id).isNullOrEmpty()
        // Example: a member with id 7 whose exceptions entry is non-empty shows unchecked.
        // Switching it on calls createExtension(7, emptySet()).
        holder.switch.setOnCheckedChangeListener { _, notified ->
            host.createExtension(member.id, if (notified) emptySet() else GeofenceTransition.values().toSet())
        }
    }
}
