/*
 * Holds a type, brand and model string and a rank, all defaulted.
 */
package com.dallenia.safepath.family.core.data.model

data class Classification(
    val type: String = "",
    val brand: String = "",
    val model: String = "",
    val rank: Int = 0
)
