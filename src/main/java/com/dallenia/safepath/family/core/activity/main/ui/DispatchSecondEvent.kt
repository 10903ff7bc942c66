/*
 * Adapts the event callback into a no-argument action that always sends SecondUiEvent when
 * invoked.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import com.dallenia.safepath.family.core.activity.main.SecondUiEvent

class DispatchSecondEvent(private val onEvent: (MainUiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(SecondUiEvent)
    }
}
