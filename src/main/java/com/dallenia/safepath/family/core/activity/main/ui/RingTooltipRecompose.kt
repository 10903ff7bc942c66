/*
 * Re-runs NullChecks.RingTooltip with the stored tooltip state and flags each time it is called
 * with a composer.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import androidx.compose.runtime.Composer
import com.dallenia.safepath.family.core.fragment.ring.NullChecks
import com.dallenia.safepath.family.designsystem.component.tooltip.TooltipState
import kotlin.reflect.f0

class RingTooltipRecompose(
    private val dsTooltipsState: TooltipState,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        p1: Int,
    ) {
        // The second argument is not used, and changed gets bit 0 set, so 2 becomes 3.
        NullChecks.RingTooltip(dsTooltipsState, composer, f0.j1(changed or 1))
    }
}
