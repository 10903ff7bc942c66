package com.dallenia.safepath.family.core.component.dayselector

/** The day list: hidden, sliding in or out, or shown. */
enum class DaySelectorState {
    Hidden,
    Opening,
    Showing,
    Closing
}
