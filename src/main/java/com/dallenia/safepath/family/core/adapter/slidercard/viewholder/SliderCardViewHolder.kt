package com.dallenia.safepath.family.core.adapter.slidercard.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.helpers.animation.AnimatableItem

/** A slider card in a recycler that RecyclerAnimationHelper animates; the tree names only its items, cleared when the slide ends. */
abstract class SliderCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AnimatableItem {
    @JvmField
    val items: MutableList<Any> = ArrayList()
}
