/*
 * Shows a list of weekdays as one line of text, rebuilt each time days is set.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** The days of a rule, shown as their short names. */
class WeekDaysView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var days: List<DayOfWeek> = emptyList()
        set(value) {
            field = value
            // sorted() uses DayOfWeek order, Monday first, so [FRIDAY, MONDAY] shows as "Mon Fri"
            // in an English locale; the initializer skips this setter, so text stays unset until
            // days is first assigned.
            text = value.sorted().joinToString(" ") { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
        }
}
