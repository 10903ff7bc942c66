/*
 * An action that does nothing, shared through one reusable instance.
 */
package com.dallenia.safepath.family.core.activity.main.ui

class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance: () -> Unit = NoOpAction()
    }
}
