/*
 * Stores a tooltip state and flags and passes them, with the caller's composer, to b.c each time
 * it runs.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import androidx.compose.runtime.Composer
import com.google.firebase.b
import com.dallenia.safepath.family.designsystem.component.tooltip.TooltipState
import kotlin.reflect.f0

class TooltipHostRecompose(
    private val dsTooltipState: TooltipState,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        p1: Int,
    ) {
        // Bit 0 of changed is forced on before the call, so 8 becomes 9, and p1 plays no part.
        b.c(
            dsTooltipState,
            composer,
            f0.j1(changed or 1),
        )
    }
}
