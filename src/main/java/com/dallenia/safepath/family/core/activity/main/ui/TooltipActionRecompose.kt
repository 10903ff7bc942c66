/*
 * Holds a tooltip state, an action callback and flags, and forwards all three with the given
 * composer to e.b on every call.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import androidx.compose.runtime.Composer
import com.google.android.gms.dynamite.e
import com.dallenia.safepath.family.designsystem.component.tooltip.TooltipState
import kotlin.reflect.f0

class TooltipActionRecompose(
    private val dsTooltipsState: TooltipState,
    private val onActionClick: () -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        p1: Int,
    ) {
        // p1 is ignored, and the call always sees changed with bit 0 set, so 0 becomes 1.
        e.b(
            dsTooltipsState,
            onActionClick,
            composer,
            f0.j1(changed or 1),
        )
    }
}
