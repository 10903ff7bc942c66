package com.dallenia.safepath.family.shared.events

/** Posted on the event bus when cached data was refreshed, e.g. "PROFILES_REFRESHED", "DEVICES_REFRESHED". */
class RefreshEvent(val action: String)
