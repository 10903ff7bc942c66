/*
 * Keeps a tooltip state and flags and forwards them with the composer to k1.e whenever invoked.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import androidx.compose.runtime.Composer
import com.google.firebase.crashlytics.internal.model.k1
import com.dallenia.safepath.family.designsystem.component.tooltip.TooltipState
import kotlin.reflect.f0

class TooltipStateRecompose(
    private val dsTooltipState: TooltipState,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        p1: Int,
    ) {
        // The flags passed on always have bit 0 set, so 10 becomes 11, and p1 is not used.
        k1.e(dsTooltipState, composer, f0.j1(changed or 1))
    }
}
