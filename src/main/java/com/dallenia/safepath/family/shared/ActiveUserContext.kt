package com.dallenia.safepath.family.shared

/** Who is using the app on this device: the profile id of the signed-in member. */
class ActiveUserContext(val profileId: Long?)
