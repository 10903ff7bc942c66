package com.dallenia.safepath.family.core.activity.checkin

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A check-in (minimal here: the screen that ActivityDismissListener closes; it is not in the tree). */
open class CheckInActivity : BaseActivity()
