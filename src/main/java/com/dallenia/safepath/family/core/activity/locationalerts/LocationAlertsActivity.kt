package com.dallenia.safepath.family.core.activity.locationalerts

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The location alerts hub. */
class LocationAlertsActivity : BaseActivity()
