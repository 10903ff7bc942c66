package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit

import com.dallenia.safepath.family.core.data.remote.TimeLimitApi

/** Gives the time limits of the profile being edited, loaded from the backend. */
class TimeLimitDataManagerProvider(private val api: TimeLimitApi, private val profileId: Long) {
    fun provide(): TimeLimitService = TimeLimitService(api, profileId).apply { load() }
}
