/*
 * Inflates the bedtime details screen: the time-period editor, bound through its own binding, and
 * the save button.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallenia.safepath.family.core.R;

/** Views of layout activity_set_bed_time_details. */
public final class ActivitySetBedTimeDetailsBinding {
    public final LinearLayout root;
    public final ViewEditTimePeriodBinding editTimePeriodView;
    public final Button setBedTimeSaveButton;

    private ActivitySetBedTimeDetailsBinding(LinearLayout root) {
        this.root = root;
        // edit_time_period_view is passed to ViewEditTimePeriodBinding, which receives whatever
        // the lookup returns, null included.
        editTimePeriodView = new ViewEditTimePeriodBinding(root.findViewById(R.id.edit_time_period_view));
        setBedTimeSaveButton = root.findViewById(R.id.set_bed_time_save_button);
    }

    public static ActivitySetBedTimeDetailsBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout for this cast to succeed.
        return new ActivitySetBedTimeDetailsBinding((LinearLayout) inflater.inflate(R.layout.activity_set_bed_time_details, null, false));
    }
}
