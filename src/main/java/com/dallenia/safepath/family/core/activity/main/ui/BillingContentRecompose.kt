/*
 * Re-invokes BillingContent with the stored event callback and flags each time it is called with a
 * composer.
 */
package com.dallenia.safepath.family.core.activity.main.ui

import androidx.compose.runtime.Composer
import com.dallenia.safepath.family.core.debug.billing.BillingContent
import kotlin.reflect.f0

class BillingContentRecompose(
    private val onEvent: (MainUiEvent) -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        p1: Int,
    ) {
        // The incoming int is ignored, and the stored flags get bit 0 forced on, so 4 becomes 5.
        BillingContent(onEvent, composer, f0.j1(changed or 1))
    }
}
