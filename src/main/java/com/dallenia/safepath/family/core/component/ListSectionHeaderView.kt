/*
 * Inflates a header layout into a vertical LinearLayout, looks up its four child views once, and
 * offers setters that change the text, colour or visibility of each part; only the title view is
 * public, so callers can style it directly.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dallenia.safepath.family.core.R

/** A list's section header: title, subtitle, a secondary action and a top divider. */
class ListSectionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val titleTextView: TextView
    private val subtitleTextView: TextView
    private val secondaryActionTextView: TextView
    private val dividerView: View

    init {
        orientation = VERTICAL
        // Attaching to this view (true) puts the layout's views under the header, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_list_section_header, this, true)
        titleTextView = findViewById(R.id.header_title_text_view)
        subtitleTextView = findViewById(R.id.header_subtitle_text_view)
        secondaryActionTextView = findViewById(R.id.header_secondary_action_text_view)
        dividerView = findViewById(R.id.header_divider_view)
    }

    fun setTitle(title: CharSequence?) {
        titleTextView.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleTextView.text = subtitle
        // A null subtitle collapses the row with GONE rather than leaving a gap; an empty string
        // is not null and still shows.
        subtitleTextView.visibility = if (subtitle == null) GONE else VISIBLE
    }

    fun setSecondaryActionVisible(visible: Boolean) {
        secondaryActionTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setSecondaryActionTextColor(color: Int) {
        secondaryActionTextView.setTextColor(color)
    }

    /** Shows or hides the divider above the header. */
    fun h(visible: Boolean) {
        dividerView.visibility = if (visible) VISIBLE else GONE
    }
}
