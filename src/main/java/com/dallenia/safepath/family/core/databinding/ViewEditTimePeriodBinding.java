/*
 * Holds the views for editing a time rule: an instruction text, a weekday picker, and start and
 * end time pickers, found by id under an already inflated root.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.View;
import android.widget.TextView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView;
import com.dallenia.safepath.family.core.activity.parentalcontrol.WeekDayPickerView;

/** Views of layout view_edit_time_period: the days and the start and end of a rule. */
public final class ViewEditTimePeriodBinding {
    public final View root;
    public final TextView instructionsTextView1;
    public final WeekDayPickerView weekDayPickerView;
    public final TimePickerView startTimePickerView;
    public final TimePickerView endTimePickerView;

    /**
     * This constructor is public, so it can be called on any root directly; an id the root lacks
     * leaves that field null.
     */
    public ViewEditTimePeriodBinding(View root) {
        this.root = root;
        instructionsTextView1 = root.findViewById(R.id.instructions_text_view_1);
        weekDayPickerView = root.findViewById(R.id.week_day_picker_view);
        startTimePickerView = root.findViewById(R.id.start_time_picker_view);
        endTimePickerView = root.findViewById(R.id.end_time_picker_view);
    }
}
