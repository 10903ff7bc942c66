/*
 * Runs the onboarding tutorial as a slide screen built on BaseSlideActivity, supplying its content
 * through overrides. getLayoutView inflates and checks the layout, creates the binding and
 * attaches the get-started handler. getViewPager and getTabLayout read from that binding, so they
 * only work after getLayoutView has run. getSlideItems builds four slides, each with an image, a
 * title, a description and an analytics page-view name. The get-started button logs an event and
 * opens the create-or-join account screen by resource.
 */
package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.activity.base.BaseSlideActivity;
import com.dallenia.safepath.family.core.activity.base.BaseSlideActivity.SlideType;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.SlideItem;
import com.dallenia.safepath.family.core.databinding.PresentationBinding;
import com.dallenia.safepath.family.core.DrawableIds;
import com.dallenia.safepath.family.core.LayoutIds;
import com.dallenia.safepath.family.core.ViewIds;
import com.dallenia.safepath.family.core.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PresentationActivity extends BaseSlideActivity {
    @Inject
    public AnalyticsTracker analytics;

    public PresentationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so analytics is set before the base class can
        // build the layout whose button handler uses it.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayoutView() {
        View view = getLayoutInflater().inflate(LayoutIds.activity_presentation, null, false);
        // Bind the views by hand; a missing view fails with its resource name
        int id = ViewIds.bottomLogoGuideline;
        if ((Guideline) ViewBindings.findChildViewById(view, id) != null) {
            id = ViewIds.get_started_button;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = ViewIds.leftLogoGuideline;
                if ((Guideline) ViewBindings.findChildViewById(view, id) != null) {
                    id = ViewIds.poweredBySafePath;
                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                        id = ViewIds.rightLogoGuideline;
                        if ((Guideline) ViewBindings.findChildViewById(view, id) != null) {
                            id = ViewIds.safepath_logo;
                            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                id = ViewIds.slide_pager;
                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                if (pager != null) {
                                    id = ViewIds.tab_dots;
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                                    if (tabLayout != null) {
                                        id = ViewIds.topLogoGuideline;
                                        if ((Guideline) ViewBindings.findChildViewById(view, id) != null) {
                                            // Until this assignment binding is null, so
                                            // getViewPager or getTabLayout called earlier would
                                            // throw a NullPointerException.
                                            binding = new PresentationBinding((ConstraintLayout) view, button, pager, tabLayout);
                                            // The listener is attached here, while the button
                                            // reference is at hand, rather than in onCreate.
                                            button.setOnClickListener(clickedView -> {
                                                analytics.trackEvent("TutorialStartBtn");
                                                gotoCreateOrJoinAccountView();
                                            });
                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ViewPager2 getViewPager() {
        return binding.slidePager;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding.tabDots;
    }

    @Override
    public List<SlideItem> getSlideItems() {
        // List order is slide order. Each event name comes from its index; for example,
        // String.format with 1 gives "TutorialPage1PgView".
        List<SlideItem> slideItems = new ArrayList<>();
        // Collections.addAll into an ArrayList gives a list that callers can still modify.
        Collections.addAll(slideItems,
            new SlideItem(DrawableIds.img_slide01,
                getResources().getString(StringResources.presentation_general_slide_title),
                getResources().getString(StringResources.presentation_general_slide_description),
                String.format("TutorialPage%sPgView", 1)),
            new SlideItem(DrawableIds.img_slide02,
                getResources().getString(StringResources.presentation_location_slide_title),
                getResources().getString(StringResources.presentation_location_slide_description),
                String.format("TutorialPage%sPgView", 2)),
            new SlideItem(DrawableIds.img_slide03,
                getResources().getString(StringResources.presentation_trackers_slide_title),
                getResources().getString(StringResources.presentation_trackers_slide_description),
                String.format("TutorialPage%sPgView", 3)),
            new SlideItem(DrawableIds.img_slide04,
                getResources().getString(StringResources.presentation_parental_controls_slide_title),
                getResources().getString(StringResources.presentation_parental_controls_slide_description),
                String.format("TutorialPage%sPgView", 4))
        );
        return slideItems;
    }

    public void gotoCreateOrJoinAccountView() {
        // The target is named by a string resource, not by a class reference.
        startActivityFromResource(StringResources.CreateOrJoinAccountActivity);
    }

    @Override
    public SlideType getSlideType() {
        return SlideType.PRESENTATION;
    }
}
