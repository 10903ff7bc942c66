package com.dallenia.safepath.family.core.activity.history

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The family's activity history, opened from the drawer. */
class FamilyHistoryActivity : BaseActivity()
