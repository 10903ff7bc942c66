package com.dallenia.safepath.family.core.activity.account

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Account settings. */
class AccountSettingsActivity : BaseActivity()
