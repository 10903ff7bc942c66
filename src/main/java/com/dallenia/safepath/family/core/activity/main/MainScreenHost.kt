package com.dallenia.safepath.family.core.activity.main

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Helper of the main screen that works on its activity (progress dialog, dialogs). */
open class MainScreenHost(@JvmField val activity: BaseActivity)
