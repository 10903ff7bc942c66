package com.dallenia.safepath.family.core.data.model.parentalcontrol

/** A category of apps and sites (games, social, ...) that limits apply to. */
data class ParentalControlCategory(val id: String, val name: String? = null)
