package com.dallenia.safepath.family.core.data.model

/** One row of the history card: a family event. */
class HistoryItemEntry(val event: FamilyEvent<*>)
