package com.dallenia.safepath.family.core.activity.settings

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Security settings. */
class SecuritySettingsActivity : BaseActivity()
