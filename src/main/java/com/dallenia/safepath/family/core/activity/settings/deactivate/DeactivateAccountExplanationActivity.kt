package com.dallenia.safepath.family.core.activity.settings.deactivate

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Explains account deactivation. */
class DeactivateAccountExplanationActivity : BaseActivity()
