package com.dallenia.safepath.family.core.activity.account

import com.dallenia.safepath.family.core.data.model.callandtext.PhoneActivityEventsEntity
import io.reactivex.rxjava3.functions.Function

/**
 * Merged Rx functions, by kind. 4: the calls-and-texts page's events, newest first (flag: whether
 * the page has the contact feature; both modes list every event).
 */
class AccountFunction(private val flag: Boolean, private val target: Any?, private val kind: Int) :
    Function<PhoneActivityEventsEntity, PhoneActivityEventsEntity> {
    override fun apply(entity: PhoneActivityEventsEntity): PhoneActivityEventsEntity = when (kind) {
        4 -> PhoneActivityEventsEntity(entity.events.sortedByDescending { it.date })
        else -> throw IllegalArgumentException("no account function $kind")
    }
}
