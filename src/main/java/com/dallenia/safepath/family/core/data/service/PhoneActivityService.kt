package com.dallenia.safepath.family.core.data.service

import com.dallenia.safepath.family.core.data.model.callandtext.PhoneActivityEvent
import com.dallenia.safepath.family.core.data.model.callandtext.PhoneActivityEventsEntity
import com.dallenia.safepath.family.core.data.model.callandtext.PhoneUsageDay
import com.dallenia.safepath.family.core.data.repository.PhoneActivityRepository
import com.dallenia.safepath.family.core.data.repository.PhoneActivityRepositoryFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.time.Instant
import java.time.temporal.ChronoUnit

enum class PhoneActivityDataType {
    EVENTS,
    USAGE
}

/** A carrier line's calls and texts, each period's answer kept for a minute by its key. */
class PhoneActivityService(val repository: PhoneActivityRepository) {
    val cache: MutableMap<String, Any> = HashMap()
    val cacheTimestamps: MutableMap<String, Long> = HashMap()

    fun isCacheExpired(key: String): Boolean =
        System.currentTimeMillis() - (cacheTimestamps[key] ?: 0L) > CACHE_MILLIS

    /** The counts by day of the seven days that end with the period's day, for the chart. */
    fun getPhoneUsage(udid: String?, startTime: Instant, endTime: Instant, forceRefresh: Boolean): Observable<List<PhoneUsageDay>> {
        val from = normalizeInstant(startTime.minus(6, ChronoUnit.DAYS))
        val to = normalizeInstant(endTime)
        val key = buildCacheKey(udid, PhoneActivityDataType.USAGE, from, to)
        @Suppress("UNCHECKED_CAST")
        val cached = cache[key] as List<PhoneUsageDay>?
        if (!forceRefresh && !isCacheExpired(key) && cached != null) return Observable.just(cached)
        cacheTimestamps[key] = System.currentTimeMillis()
        return repository.remoteDataSource.getUsage(udid, from, to)
            .map(PhoneActivityRepositoryFunction(repository, 0))
            .map { it.body() as List<PhoneUsageDay> }
            .toObservable()
            .doOnNext(PhoneActivityCacheConsumer(this, key, 1))
    }

    companion object {
        const val CACHE_MILLIS = 60_000L

        /** Whole seconds as an ISO instant, so that keys of one period match. */
        @JvmStatic
        fun normalizeInstant(instant: Instant): String = instant.truncatedTo(ChronoUnit.SECONDS).toString()

        @JvmStatic
        fun buildCacheKey(udid: String?, type: PhoneActivityDataType, from: String, to: String): String = "$udid|$type|$from|$to"
    }
}

object PhoneActivityServiceFunction {
    /** The answer's body as the period's events. */
    @JvmField
    val EVENTS_MAPPER = Function<Any, PhoneActivityEventsEntity> {
        @Suppress("UNCHECKED_CAST")
        PhoneActivityEventsEntity(it as List<PhoneActivityEvent>)
    }
}

/** Keeps a fetched answer in the service's cache under its key (kind 1). */
class PhoneActivityCacheConsumer(private val service: PhoneActivityService, private val key: String, private val kind: Int) :
    Consumer<Any> {
    override fun accept(value: Any) {
        service.cache[key] = value
    }
}
