package com.dallenia.safepath.family.shared.data.model

/** An alarm kept in a device's data under its id; the alarm screen's toggle sets [enabled]. */
class Alarm(var enabled: Boolean)
