/*
 * Wraps one Double in a data class, so equality compares the value.
 */
package com.dallenia.safepath.family.core.data.model

data class Score(
    val value: Double
)
