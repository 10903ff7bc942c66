/*
 * Combines the page's four sources into one UsageData, then maps it to the page's model. The
 * combiner keeps only the selected tab's event type, attaches each number's contact state, and
 * works out how many days ago the usage ends; the mapper builds a graph-and-activity model from
 * those parts.
 */
package com.dallenia.safepath.family.core.fragment.callandtext

import com.dallenia.safepath.family.core.data.model.callandtext.CallAndTextModel
import com.dallenia.safepath.family.core.data.model.callandtext.ContactSyncState
import com.dallenia.safepath.family.core.data.model.callandtext.PhoneActivityEventsEntity
import com.dallenia.safepath.family.core.data.model.callandtext.PhoneUsageDay
import com.dallenia.safepath.family.core.data.model.callandtext.UsageActivityItem
import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The page's sources together: the tab's calls or texts named from the contacts, and the counts by day. */
class UsageData(
    val tab: CallAndTextTab,
    val status: String,
    val items: List<UsageActivityItem>,
    val usage: List<PhoneUsageDay>,
    val syncState: ContactSyncState,
    val dayOffset: Int
)

class UsageDataCombiner(
    private val viewModel: CallAndTextViewModel,
    private val tab: CallAndTextTab,
    private val status: String
) : Function4<List<*>, PhoneActivityEventsEntity, List<PhoneUsageDay>, ContactSyncState, UsageData> {
    override fun apply(contacts: List<*>, events: PhoneActivityEventsEntity, usage: List<PhoneUsageDay>, syncState: ContactSyncState): UsageData {
        // Entries that are not contact identifiers are skipped; if two share a number, the later
        // one's state wins.
        val states = contacts.filterIsInstance<UsageControlsContactIdentifier>().associate { it.phoneNumber to it.state }
        val type = if (tab == CallAndTextTab.CALLS) "CALL" else "TEXT"
        val items = events.events.filter { it.type == type }.map {
            // A number with no matching contact gets a null state.
            UsageActivityItem(it.number, states[it.number], it.incoming, it.date, it.duration)
        }
        // The usage covers the seven days that end with the page's day.
        val lastDay = usage.lastOrNull()?.date?.let { LocalDate.parse(it) } ?: LocalDate.now()
        // LocalDate.parse expects ISO form such as yyyy-MM-dd and throws on anything else. The
        // offset counts from the last day to today: usage ending two days ago gives 2, and empty
        // usage gives 0.
        return UsageData(tab, status, items, usage, syncState, ChronoUnit.DAYS.between(lastDay, LocalDate.now()).toInt())
    }
}

/** The combined data as the page's model. */
class UsageModelMapper private constructor() : Function<UsageData, CallAndTextModel> {
    companion object {
        /**
         * JvmField lets Java read INSTANCE as a plain static field, and the private constructor
         * keeps it the only instance.
         */
        @JvmField
        val INSTANCE = UsageModelMapper()
    }

    override fun apply(data: UsageData): CallAndTextModel =
        CallAndTextModel.GraphAndActivityModel(data.tab.graphType, data.dayOffset, data.usage, data.items)
}
