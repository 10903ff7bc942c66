/*
 * Binds each CarouselSlide to an inflated page, looking its views up on every bind. Because
 * recycled pages keep their earlier state, every bind sets the help link's and the button's
 * visibility, text and click listeners again. A help click passes the slide's WhiteListUrl to
 * onHelp, which the carousel screen supplies.
 */
package com.dallenia.safepath.family.core.activity.carousel.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.data.model.WhiteListUrl

/** The carousel's pages; a page's help link and button are shown only when the slide has them. */
class CarouselAdapter(private val slides: List<CarouselSlide>, private val onHelp: (WhiteListUrl) -> Unit) :
    RecyclerView.Adapter<CarouselAdapter.Holder>() {
    /**
     * Holds no view references, so onBindViewHolder finds each view again by id.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_carousel_slide, parent, false))

    override fun getItemCount() = slides.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val slide = slides[position]
        val view = holder.itemView
        view.findViewById<ImageView>(ViewIds.image_view).setImageResource(slide.image)
        view.findViewById<TextView>(ViewIds.title_text_view).setText(slide.title)
        view.findViewById<TextView>(ViewIds.description_text_view).setText(slide.description)
        view.findViewById<TextView>(ViewIds.help_link).apply {
            // Visibility is set both ways on every bind, so a recycled page cannot keep the
            // previous slide's link.
            visibility = if (slide.redirectTo != null) View.VISIBLE else View.GONE
            // The listener checks redirectTo again, so a tap does nothing on a slide without one.
            setOnClickListener { slide.redirectTo?.let(onHelp) }
        }
        view.findViewById<Button>(ViewIds.slide_button).apply {
            visibility = if (slide.buttonLabel != null) View.VISIBLE else View.GONE
            // The text changes only when a label exists; without one the button is hidden and
            // keeps its old text.
            slide.buttonLabel?.let { setText(it) }
            setOnClickListener { slide.onButtonClick() }
        }
    }
}
