/*
 * Wraps a list, an item content lambda and a changed value into a function object that forwards
 * them to j0.d, with bit 1 set on changed.
 */
package com.att.securefamilyplus.ui

import androidx.compose.runtime.Composer
import androidx.work.impl.j0
import kotlin.reflect.f0

// Recomposes the item list with the captured arguments.
class ItemsComposableContent<T>(private val items: List<T>, private val content: (T, Composer, Int) -> Unit, private val changed: Int) : (Composer, Int) -> Unit {

	override fun invoke(composer: Composer, force: Int) {
		j0.d(items, content, composer, f0.j1(changed or 1))
	}
}
