package com.dallenia.safepath.family.core.activity

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Tells that a feature is coming soon. */
class ComingSoonActivity : BaseActivity()
