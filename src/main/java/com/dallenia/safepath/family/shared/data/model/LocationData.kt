package com.dallenia.safepath.family.shared.data.model

import android.location.Location

/** A device's data block that carries its last location; null when none is known. */
class LocationData(var location: Location?)
