/*
 * Adapts the event callback into a no-argument action that always sends FirstUiEvent when invoked.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import com.dallenia.safepath.family.core.activity.main.FirstUiEvent

class DispatchFirstEvent(private val onEvent: (MainUiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(FirstUiEvent)
    }
}
