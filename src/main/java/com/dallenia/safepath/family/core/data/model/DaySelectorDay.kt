package com.dallenia.safepath.family.core.data.model

import java.util.Date

/** One day of the day selector: its start in the device's time zone. */
class DaySelectorDay(val date: Date)
