package com.dallenia.safepath.family.core.data.model

/** The days that the day selector offers, oldest first, and the index of the chosen one. */
class DaySelectorData(val days: List<DaySelectorDay>?, val dayIndex: Int) {
    companion object {
        /** The last [count] days up to today, today chosen. */
        fun lastDays(count: Int): DaySelectorData {
            val days = (count - 1 downTo 0).map { back ->
                val calendar = java.util.Calendar.getInstance()
                calendar.add(java.util.Calendar.DAY_OF_YEAR, -back)
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                calendar.set(java.util.Calendar.MINUTE, 0)
                calendar.set(java.util.Calendar.SECOND, 0)
                calendar.set(java.util.Calendar.MILLISECOND, 0)
                DaySelectorDay(calendar.time)
            }
            return DaySelectorData(days, days.size - 1)
        }
    }
}
