package com.att.securefamilyplus.main

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.main.MainScreenHost
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.managers.session.SessionManager

/** The main screen's parts that the sign-out dialog works with. */
class MainScreenHolder(
    activity: BaseActivity,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val sessionManager: SessionManager
) : MainScreenHost(activity)
