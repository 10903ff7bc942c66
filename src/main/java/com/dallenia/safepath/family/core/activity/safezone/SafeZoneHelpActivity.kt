package com.dallenia.safepath.family.core.activity.safezone

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Help on safe zones. */
class SafeZoneHelpActivity : BaseActivity()
