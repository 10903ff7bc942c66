/*
 * Callback through which the day list reports a tapped day.
 */
package com.dallenia.safepath.family.core.component.dayselector

import com.dallenia.safepath.family.core.data.model.DaySelectorDay

interface DaySelectorListener {
    fun onDaySelected(day: DaySelectorDay)
}
