/*
 * Captures a tooltip state, a click action and flags, and hands them to n.g with the supplied
 * composer.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import androidx.compose.runtime.Composer
import com.google.crypto.tink.subtle.n
import com.dallenia.safepath.family.designsystem.component.tooltip.TooltipState
import kotlin.reflect.f0

class TooltipStateActionRecompose(
    private val state: TooltipState,
    private val onActionClick: () -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        p1: Int,
    ) {
        // Only the stored flags matter: p1 is dropped, and changed or 1 turns 6 into 7.
        n.g(state, onActionClick, composer, f0.j1(changed or 1))
    }
}
