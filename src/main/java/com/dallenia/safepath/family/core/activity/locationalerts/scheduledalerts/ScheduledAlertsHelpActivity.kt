package com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Help on scheduled alerts. */
class ScheduledAlertsHelpActivity : BaseActivity()
