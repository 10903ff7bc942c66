/*
 * Inflates its layout into a FrameLayout, reads the card title and whether to show the extend
 * button and the list from XML attributes, then lets callers fill the header, the time-limit bar
 * and the score or ranking half. The view properties hand callers the buttons to wire clicks to;
 * the card attaches no listeners itself. Each setter changes only its own part, so they may be
 * called in any order.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import com.dallenia.safepath.family.core.databinding.SliderCardViewBinding
import java.text.NumberFormat
import java.time.Duration

/**
 * One card of the profile details: a header (title, description, warning, arrow) that opens the
 * card's screen, and the parts some cards use: a time-limit bar, a list, the drive score and rank.
 */
class SliderCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Inflating with this as parent attaches the layout at once, so every binding view exists
     * before the init block reads the attributes.
     */
    val binding: SliderCardViewBinding = SliderCardViewBinding.inflate(LayoutInflater.from(context), this)

    val headerButton: View get() = binding.headerButton
    val arrow: ImageView get() = binding.arrowImageView
    val extendButton: View get() = binding.extendButton
    val detailsButton: View get() = binding.detailsButton
    val descriptionView: TextView get() = binding.descriptionTextView
    val scoreSeeAllButton: View get() = binding.scoreSeeAllButton
    val rankingSeeAllButton: View get() = binding.rankingSeeAllButton

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SliderCardView)
        binding.titleTextView.text = a.getString(R.styleable.SliderCardView_cardTitle)
        binding.extendButton.visibility = if (a.getBoolean(R.styleable.SliderCardView_showExtend, false)) VISIBLE else GONE
        // One attribute drives both the details button and the list, so at inflation they show or
        // hide together.
        val showList = a.getBoolean(R.styleable.SliderCardView_showList, false)
        binding.detailsButton.visibility = if (showList) VISIBLE else GONE
        binding.recyclerView.visibility = if (showList) VISIBLE else GONE
        // The typed array must be recycled once all its values are read.
        a.recycle()
    }

    fun setDescription(description: String?) {
        binding.descriptionTextView.text = description
    }

    fun setDescriptionVisibility(visible: Boolean) {
        binding.descriptionTextView.visibility = if (visible) VISIBLE else GONE
    }

    fun setWarningIconVisible(visible: Boolean) {
        binding.warningImageView.visibility = if (visible) VISIBLE else GONE
    }

    /** The bar shows the usage against the limit; with no limit it shows nothing. */
    fun updateTimeLimit(showSlider: Boolean, limit: Duration, usage: Duration, isTimeLimit: Boolean) {
        binding.timeLimitProgressBar.visibility = if (showSlider) VISIBLE else GONE
        // The bar counts whole minutes: with a 90-minute limit and 120 minutes used, max is 90 and
        // progress is capped at 90, while the text still gets 120 and 90.
        binding.timeLimitProgressBar.max = limit.toMinutes().toInt()
        binding.timeLimitProgressBar.progress = usage.toMinutes().coerceAtMost(limit.toMinutes()).toInt()
        // The text shows only with the bar and only when isTimeLimit is false; its content is set
        // either way.
        binding.timeLimitTextView.visibility = if (showSlider && !isTimeLimit) VISIBLE else GONE
        binding.timeLimitTextView.text =
            context.getString(R.string.slider_time_limit_used, usage.toMinutes(), limit.toMinutes())
    }

    /** Fills the score or the ranking half of the drive card; a null value shows as a dash. */
    fun setScoreCard(
        position: ScoreCardPosition,
        value: Double?,
        title: String?,
        caption: String?,
        tip: String?,
        icon: Drawable?,
        buttonText: String?
    ) {
        // Formatted in the default locale's number style, e.g. 1234.5 as 1,234.5 in English; a
        // null value becomes a dash.
        val valueText = value?.let { NumberFormat.getInstance().format(it) } ?: "-"
        // Each call reveals only its own half and never hides the other, so one call per position
        // shows both halves.
        when (position) {
            ScoreCardPosition.SCORE -> {
                binding.scoreView.visibility = VISIBLE
                binding.scoreTitleTextView.text = title
                binding.scoreTextView.text = valueText
                binding.scoreCaptionTextView.text = caption
                (binding.scoreSeeAllButton as? TextView)?.text = buttonText ?: context.getString(R.string.slider_see_all)
            }
            ScoreCardPosition.RANKING -> {
                binding.rankingView.visibility = VISIBLE
                binding.rankingTitleTextView.text = title
                binding.rankingTextView.text = valueText
                // A null caption or tip is dropped, so the text is both on two lines, one of them,
                // or empty.
                binding.rankingCaptionTextView.text = listOfNotNull(caption, tip).joinToString("\n")
                binding.rankingImageView.setImageDrawable(icon)
                (binding.rankingSeeAllButton as? TextView)?.text = buttonText ?: context.getString(R.string.slider_see_all)
            }
        }
    }
}
