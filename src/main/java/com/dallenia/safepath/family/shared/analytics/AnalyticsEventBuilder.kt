/*
 * Collects event parameters in insertion order. addParameter chains, and a repeated name
 * overwrites its value in place.
 */
package com.dallenia.safepath.family.shared.analytics

/** The parameters of one analytics event. */
class AnalyticsEventBuilder {
    val parameters = LinkedHashMap<String, String?>()

    fun addParameter(name: String, value: String?): AnalyticsEventBuilder {
        parameters[name] = value
        return this
    }

    override fun toString(): String = parameters.toString()
}
