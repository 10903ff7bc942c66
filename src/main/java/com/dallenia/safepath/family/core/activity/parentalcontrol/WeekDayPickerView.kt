/*
 * Builds one CheckBox per DayOfWeek, labelled with the default locale's short day name.
 * associateWith keeps DayOfWeek order, so both the boxes and daysSelected run Monday to Sunday.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** Seven day boxes, Monday to Sunday; the checked ones are the selected days. */
class WeekDayPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val boxes = DayOfWeek.values().associateWith { day ->
        CheckBox(context).apply { text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
    }

    init {
        orientation = HORIZONTAL
        boxes.values.forEach { addView(it) }
    }

    val daysSelected: List<DayOfWeek>
        get() = boxes.filterValues { it.isChecked }.keys.toList()

    fun setInitialSelectedDays(days: List<DayOfWeek>) {
        // Every box is set, so days not in the list become unchecked; for example, [FRIDAY,
        // SATURDAY] checks two boxes and clears the other five.
        boxes.forEach { (day, box) -> box.isChecked = day in days }
    }

}
