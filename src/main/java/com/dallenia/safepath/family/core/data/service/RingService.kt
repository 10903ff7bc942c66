package com.dallenia.safepath.family.core.data.service

import io.reactivex.rxjava3.core.Completable

/** Makes a family member's device ring. */
interface RingService {
    fun ring(udid: String?): Completable
}
