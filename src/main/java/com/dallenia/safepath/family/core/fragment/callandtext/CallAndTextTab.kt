/*
 * Lists the page's two tabs, each pairing a title string with the graph type it shows; declaration
 * order is their screen order.
 */
package com.dallenia.safepath.family.core.fragment.callandtext

import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.component.callandtext.compoundgraph.CompoundGraphType

/** The page's tabs, in their order on screen. */
enum class CallAndTextTab(val titleRes: Int, val graphType: CompoundGraphType) {
    CALLS(R.string.call_and_text_tab_calls, CompoundGraphType.CALLS),
    TEXT(R.string.call_and_text_tab_texts, CompoundGraphType.TEXTS)
}

/**
 * Mutable holder of the chosen tab.
 */
class CallAndTextTabState(var selectedTab: CallAndTextTab)
