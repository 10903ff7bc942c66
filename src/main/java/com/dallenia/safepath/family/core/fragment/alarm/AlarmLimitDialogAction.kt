/*
 * A singleton one-argument function that sets the too-many-alarms message and an OK button with no
 * click callback on the given MaterialDialog, then returns that same dialog.
 */
package com.dallenia.safepath.family.core.fragment.alarm

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.StringIds
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object AlarmLimitDialogAction : Lambda<MaterialDialog?>(1), Function1<MaterialDialog, MaterialDialog?> {
    override fun invoke(dialog: MaterialDialog): MaterialDialog? {
        dialog.apply {
            message(StringIds.alarms_too_many_alarms_message, null, null)
            positiveButton(StringIds.ok, null, null)
        }
        return dialog
    }
}
