/*
 * Hosts a MaterialDialog inside an activity: subclasses supply the title and message, and onCreate
 * shows the dialog with an OK button. Dismissing it notifies an ActivityDismissListener built with
 * this activity and 1.
 */
package com.att.securefamilyplus.activities.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.att.securefamilyplus.ResourceStrings
import com.att.securefamilyplus.activities.ActivityDismissListener
import com.afollestad.materialdialogs.MaterialDialog

abstract class DialogActivity : AppCompatActivity() {
    /**
     * Read in onCreate after super.onCreate, so getters that call getString work.
     */
    abstract val dialogTitle: String
    abstract val message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MaterialDialog(this).apply {
            title(text = dialogTitle)
            message(text = message)
            positiveButton(ResourceStrings.ok) {
                // Dismissing also fires the dismiss listener set below.
                dismiss()
            }
            setOnDismissListener(ActivityDismissListener(this@DialogActivity, 1))
            show()
        }
    }
}
