package com.dallenia.safepath.family.shared.data.model

/** A reminder kept in a device's data under its id; the alarm screen's toggle sets [enabled]. */
class Reminder(val id: String, var enabled: Boolean)
