/*
 * Inflates the profile screen and looks up each of its views once, so the screen reads them as
 * fields. Besides the alert, internet and reward areas, it holds one SliderCardView per feature
 * card, such as devices, location, call and text, bedtime and time limits.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.component.SliderCardView;

/** Views of layout activity_profile. */
public final class ActivityProfileBinding {
    public final View root;
    public final View contentLayout;
    public final View alertView;
    public final View alertBottomView;
    public final View bottomAnchorView;
    /**
     * Each typed field takes findViewById's result through generic inference, so a view of another
     * class under that id throws ClassCastException in the constructor.
     */
    public final ImageView pillImageView;
    public final View timelineLayout;
    public final View internetLayout;
    public final View internetButton;
    public final ImageView internetImageView;
    public final TextView internetTextView;
    public final View rewardLayout;
    public final SliderCardView devicesCard;
    public final SliderCardView locationCard;
    public final SliderCardView historyCard;
    public final SliderCardView scoreCard;
    public final SliderCardView callTextCard;
    public final SliderCardView contactsCard;
    public final SliderCardView networkLimitsCard;
    public final SliderCardView usageCard;
    public final SliderCardView filterCard;
    public final SliderCardView bedtimeCard;
    public final SliderCardView offTimeCard;
    public final SliderCardView timeLimitsCard;
    public final SliderCardView rewardsCard;

    /**
     * findViewById returns null for an id not in the layout, so a missing view shows up later as a
     * null field, not here.
     */
    private ActivityProfileBinding(View root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.content_layout);
        alertView = root.findViewById(R.id.alert_view);
        alertBottomView = root.findViewById(R.id.alert_bottom_view);
        bottomAnchorView = root.findViewById(R.id.bottom_anchor_view);
        pillImageView = root.findViewById(R.id.pill_image_view);
        timelineLayout = root.findViewById(R.id.timeline_layout);
        internetLayout = root.findViewById(R.id.internet_layout);
        internetButton = root.findViewById(R.id.internet_button);
        internetImageView = root.findViewById(R.id.internet_image_view);
        internetTextView = root.findViewById(R.id.internet_text_view);
        rewardLayout = root.findViewById(R.id.reward_layout);
        devicesCard = root.findViewById(R.id.devices_card);
        locationCard = root.findViewById(R.id.location_card);
        historyCard = root.findViewById(R.id.history_card);
        scoreCard = root.findViewById(R.id.score_card);
        callTextCard = root.findViewById(R.id.call_text_card);
        contactsCard = root.findViewById(R.id.contacts_card);
        networkLimitsCard = root.findViewById(R.id.network_limits_card);
        usageCard = root.findViewById(R.id.usage_card);
        filterCard = root.findViewById(R.id.filter_card);
        bedtimeCard = root.findViewById(R.id.bedtime_card);
        offTimeCard = root.findViewById(R.id.off_time_card);
        timeLimitsCard = root.findViewById(R.id.time_limits_card);
        // The lookups have no required order; each searches the whole tree from root.
        rewardsCard = root.findViewById(R.id.rewards_card);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached, and the caller sets it as the content.
        return new ActivityProfileBinding(inflater.inflate(R.layout.activity_profile, null, false));
    }
}
