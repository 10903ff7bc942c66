/*
 * Stacks a description, the chosen time as text and a TimePicker that starts hidden. The text
 * follows the picker on each change and after setTime. localTime is read from the picker's hour
 * and minute, so the picker is the only place the time is kept.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import java.time.LocalTime

/** A labelled time (bedtime, wake-up) that expands into a picker when tapped. */
class TimePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val description = TextView(context)
    private val timeText = TextView(context)
    val picker = TimePicker(context)

    init {
        orientation = VERTICAL
        addView(description)
        addView(timeText)
        addView(picker)
        picker.visibility = GONE
        picker.setOnTimeChangedListener { _, _, _ -> timeText.text = localTime.toString() }
    }

    val localTime: LocalTime
        get() = LocalTime.of(picker.hour, picker.minute)

    fun setDescription(text: String) {
        description.text = text
    }

    /**
     * For example, setTime(21, 0, false) shows 21:00 and keeps the picker hidden.
     */
    fun setTime(hour: Int, minute: Int, expand: Boolean) {
        picker.hour = hour
        picker.minute = minute
        timeText.text = localTime.toString()
        setExpanded(expand)
    }

    /**
     * Expanded means only that the picker is visible; setExpanded toggles between VISIBLE and
     * GONE.
     */
    fun isExpanded(): Boolean = picker.visibility == VISIBLE

    fun setExpanded(expanded: Boolean) {
        picker.visibility = if (expanded) VISIBLE else GONE
    }
}
