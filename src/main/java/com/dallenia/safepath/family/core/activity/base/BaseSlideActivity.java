/*
 * Shows a subclass's slides in a ViewPager2, one page per SlideItem, with a TabLayout of untitled
 * tabs kept in step with the pages, and reports to analytics each page the user lands on. onCreate
 * sets the content view before it asks for the pager and tab bar, so a subclass can return views
 * found in that layout. The adapter and the page-change callback share one slide list, so a pager
 * position indexes both. SlideAdapter inflates one item layout per page and fills it from the
 * slide's image, title and description resources.
 */
package com.dallenia.safepath.family.core.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.safepath.family.core.LayoutIds;
import com.dallenia.safepath.family.core.ViewIds;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.SlideItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * A screen of slides in a pager with a dot per slide; each slide shown sends its page-view event.
 */
public abstract class BaseSlideActivity extends BaseActivity {
    public enum SlideType { PRESENTATION }

    public abstract View getLayoutView();

    public abstract ViewPager2 getViewPager();

    public abstract TabLayout getTabLayout();

    public abstract List<SlideItem> getSlideItems();

    public abstract SlideType getSlideType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set first, because getViewPager() and getTabLayout() may look their
        // views up in this layout.
        setContentView(getLayoutView());
        // The list is read once and this same reference goes to the adapter and the callback, so
        // their positions always agree.
        List<SlideItem> slides = getSlideItems();
        ViewPager2 pager = getViewPager();
        pager.setAdapter(new SlideAdapter(slides));
        // The empty configurator gives tabs no text or icon; the mediator only keeps the tab count
        // and the selected tab matched to the pager.
        new TabLayoutMediator(getTabLayout(), pager, (tab, position) -> { }).attach();
        // The tracker is fetched once here and captured by the callback below.
        AnalyticsTracker analytics = getActivityComponent().applicationComponent.analyticsProvider.get();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions come from the pager, which has exactly slides.size() pages, so this
                // index stays in range while the list is unchanged.
                analytics.trackEvent(slides.get(position).getAnalyticsKey());
            }
        });
    }

    /**
     * The list is held as given and nothing here calls a notify method, so changing it after it is
     * set would not reach pages already shown.
     */
    static final class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.Holder> {
        private final List<SlideItem> slides;

        SlideAdapter(List<SlideItem> slides) {
            this.slides = slides;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches each page view itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_slide, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SlideItem slide = slides.get(position);
            holder.image.setImageResource(slide.getImage());
            holder.title.setText(slide.getTitle());
            holder.description.setText(slide.getDescription());
        }

        @Override
        public int getItemCount() {
            return slides.size();
        }

        /**
         * The three views are found once per inflated page, so binding only sets values.
         */
        static final class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView title;
            final TextView description;

            Holder(View view) {
                super(view);
                image = view.findViewById(ViewIds.image_view);
                title = view.findViewById(ViewIds.title_text_view);
                description = view.findViewById(ViewIds.description_text_view);
            }
        }
    }
}
