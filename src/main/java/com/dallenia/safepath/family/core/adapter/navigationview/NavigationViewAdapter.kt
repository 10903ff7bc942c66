package com.dallenia.safepath.family.core.adapter.navigationview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.data.model.navigationview.AlertNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.DefaultNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.HeaderNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.NavigationViewData

/** The drawer's rows: the profile header, plain items and items with an unread count. */
class NavigationViewAdapter(private val requestManager: RequestManager) :
    ListAdapter<NavigationViewData, NavigationViewAdapter.RowHolder>(DIFF) {

    interface ItemClickListener {
        fun handleItemClick(navigationViewData: NavigationViewData)
    }

    var itemClickListener: ItemClickListener? = null

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderNavigationViewData -> 0
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 0) LayoutIds.item_navigation_header else LayoutIds.item_navigation
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val data = getItem(position)
        val title = holder.itemView.findViewById<TextView>(ViewIds.title_text_view)
        when (data) {
            is HeaderNavigationViewData -> {
                title.text = data.profile.name
                // the avatar is the profile's picture when it has one
                requestManager.load(data.profile.imageUrl as String?).circleCrop()
                    .into(holder.itemView.findViewById<ImageView>(ViewIds.avatar_image_view))
            }
            is AlertNavigationViewData -> {
                title.text = data.title
                val count = holder.itemView.findViewById<TextView>(ViewIds.count_text_view)
                count.text = data.count.toString()
                count.visibility = if (data.count > 0) View.VISIBLE else View.GONE
            }
            is DefaultNavigationViewData -> title.text = data.title
        }
        holder.itemView.setOnClickListener { itemClickListener?.handleItemClick(data) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<NavigationViewData>() {
            override fun areItemsTheSame(oldItem: NavigationViewData, newItem: NavigationViewData) =
                oldItem.viewType == newItem.viewType

            override fun areContentsTheSame(oldItem: NavigationViewData, newItem: NavigationViewData) =
                oldItem === newItem
        }
    }
}
