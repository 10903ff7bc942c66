/*
 * Ties each alert kind to a priority and a badge drawable; several kinds share one drawable, so
 * only the priority tells them apart when slots are filled.
 */
package com.dallenia.safepath.family.core.helpers

import com.dallenia.safepath.family.core.R

/** A family-hub cell's alert badges; a lower priority takes an earlier badge slot. */
enum class AlertBadge(val priority: Int, val icon: Int) {
    SOS_ALERT(0, R.drawable.shape_circle_solid_l),
    COLLISION_ALERT(1, R.drawable.shape_circle_solid_l),
    EMERGENCY_CALL_ALERT(2, R.drawable.shape_circle_solid_l),
    PAUSED_INTERNET_ALERT(3, R.drawable.shape_circle_solid_f_50),
    LOW_BATTERY_ALERT(4, R.drawable.shape_circle_solid_c),
    PERMISSIONS_ALERT(5, R.drawable.shape_circle_solid_a),
    LOCATION_PERMISSION_ALERT(6, R.drawable.shape_circle_solid_a);

    companion object {
        /**
         * Priorities 0 to 6 each belong to exactly one entry, so any other value, such as 7, gives
         * null.
         */
        @JvmStatic
        fun byPriority(priority: Int): AlertBadge? = entries.firstOrNull { it.priority == priority }
    }
}
