package com.dallenia.safepath.family.shared

/** Who is using the app on this device (a type here: what the family screens pass around). */
class ActiveUserContext
