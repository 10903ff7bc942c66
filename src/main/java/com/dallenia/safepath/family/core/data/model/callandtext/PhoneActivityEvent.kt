package com.dallenia.safepath.family.core.data.model.callandtext

/** A call or text of a carrier line, as the backend sends it: type CALL or TEXT, the other number, ISO time. */
class PhoneActivityEvent(val type: String?, val number: String?, val incoming: Boolean, val date: String?, val duration: Long)

/** A day's call and text counts of a carrier line (date yyyy-MM-dd). */
class PhoneUsageDay(val date: String?, val calls: Int, val texts: Int)

/** The calls and texts of a line in one period. */
class PhoneActivityEventsEntity(val events: List<PhoneActivityEvent> = emptyList())

/** Stands for the usage data when the profile has no carrier line; status says why. */
class EmptyUsageDataHolder(val status: String)

enum class ContactSyncState {
    HIDE,
    SYNCING
}
