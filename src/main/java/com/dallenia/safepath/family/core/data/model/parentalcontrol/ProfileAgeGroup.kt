package com.dallenia.safepath.family.core.data.model.parentalcontrol

/** The content-filter level a profile gets: Kid strictest, Adult lightest. */
enum class ProfileAgeGroup { Kid, Teen, Adult }
