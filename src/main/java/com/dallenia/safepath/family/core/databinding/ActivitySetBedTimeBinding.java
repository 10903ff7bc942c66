/*
 * Inflates the bedtime prompt and holds its title, description and two buttons, one to set a
 * bedtime now and one to skip it.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallenia.safepath.family.core.R;

/** Views of layout activity_set_bed_time. */
public final class ActivitySetBedTimeBinding {
    public final LinearLayout root;
    public final TextView setBedTimeTitle;
    public final TextView setBedTimeDescription;
    public final Button setNowButton;
    public final Button skipSettingBedTimeButton;

    /**
     * Lookups return null for an id the layout lacks, which surfaces only where a field is used.
     */
    private ActivitySetBedTimeBinding(LinearLayout root) {
        this.root = root;
        setBedTimeTitle = root.findViewById(R.id.set_bed_time_title);
        setBedTimeDescription = root.findViewById(R.id.set_bed_time_description);
        setNowButton = root.findViewById(R.id.set_now_button);
        skipSettingBedTimeButton = root.findViewById(R.id.skip_setting_bed_time_button);
    }

    public static ActivitySetBedTimeBinding inflate(LayoutInflater inflater) {
        // The cast needs a LinearLayout as the layout's root; the view is returned unattached.
        return new ActivitySetBedTimeBinding((LinearLayout) inflater.inflate(R.layout.activity_set_bed_time, null, false));
    }
}
