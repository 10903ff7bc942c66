/*
 * Inflates the slider card into a parent and holds its views: a header with title, description,
 * warning and arrow icons, extend and details buttons, a list, a time-limit bar with its text, and
 * score and ranking panels, each with a see-all button. Only inflate builds it, since the
 * constructor is private.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;

/** Views of layout view_slider_card. */
public final class SliderCardViewBinding {
    /**
     * Set by inflate to the parent passed in, not to the card's own top view.
     */
    public final View root;
    public final View headerButton;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final ImageView warningImageView;
    public final ImageView arrowImageView;
    public final View extendButton;
    public final View detailsButton;
    public final RecyclerView recyclerView;
    public final ProgressBar timeLimitProgressBar;
    public final TextView timeLimitTextView;
    public final View scoreView;
    public final TextView scoreTitleTextView;
    public final TextView scoreTextView;
    public final TextView scoreCaptionTextView;
    public final View scoreSeeAllButton;
    public final View rankingView;
    public final ImageView rankingImageView;
    public final TextView rankingTitleTextView;
    public final TextView rankingTextView;
    public final TextView rankingCaptionTextView;
    public final View rankingSeeAllButton;

    /**
     * Every lookup searches the whole root; when root is a parent, views already in it are
     * searched too, and an id found nowhere gives null.
     */
    private SliderCardViewBinding(View root) {
        this.root = root;
        headerButton = root.findViewById(R.id.header_button);
        titleTextView = root.findViewById(R.id.title_text_view);
        descriptionTextView = root.findViewById(R.id.description_text_view);
        warningImageView = root.findViewById(R.id.warning_image_view);
        arrowImageView = root.findViewById(R.id.arrow_image_view);
        extendButton = root.findViewById(R.id.extend_button);
        detailsButton = root.findViewById(R.id.details_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        timeLimitProgressBar = root.findViewById(R.id.time_limit_progress_bar);
        timeLimitTextView = root.findViewById(R.id.time_limit_text_view);
        scoreView = root.findViewById(R.id.score_view);
        scoreTitleTextView = root.findViewById(R.id.score_title_text_view);
        scoreTextView = root.findViewById(R.id.score_text_view);
        scoreCaptionTextView = root.findViewById(R.id.score_caption_text_view);
        scoreSeeAllButton = root.findViewById(R.id.score_see_all_button);
        rankingView = root.findViewById(R.id.ranking_view);
        rankingImageView = root.findViewById(R.id.ranking_image_view);
        rankingTitleTextView = root.findViewById(R.id.ranking_title_text_view);
        rankingTextView = root.findViewById(R.id.ranking_text_view);
        rankingCaptionTextView = root.findViewById(R.id.ranking_caption_text_view);
        rankingSeeAllButton = root.findViewById(R.id.ranking_see_all_button);
    }

    public static SliderCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attach set to true the card is added to parent at once and the call returns parent,
        // not the card; that return value is dropped.
        inflater.inflate(R.layout.view_slider_card, parent, true);
        // If parent already holds a view with one of these ids, such as recycler_view,
        // findViewById may return that view instead of the card's.
        return new SliderCardViewBinding(parent);
    }
}
