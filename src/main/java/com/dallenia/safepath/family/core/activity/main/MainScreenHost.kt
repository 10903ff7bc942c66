package com.dallenia.safepath.family.core.activity.main

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Helper of the main screen that works on its activity (progress dialog, dialogs). */
open class MainScreenHost(@JvmField val activity: BaseActivity) {
    /** The main screen's progress (ActivityCallbackAction's default case hides it). */
    val progressState = ProgressState(activity)
}

/** Whether the main screen's progress shows: the activity's progress dialog. */
class ProgressState(private val activity: BaseActivity) {
    var visible = false
        set(value) {
            field = value
            activity.showProgressDialog(value)
        }
}
