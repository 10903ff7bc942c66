// Shell: the parent's consent that comes before a child's profile when the settings ask for it. The
// screen is not in the tree; the add-member screen opens it by its string resource. Holds the class
// and the dismissal hook that ActivityDismissListener calls.
package com.dallenia.safepath.family.core.activity.invite

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity

class ParentalConsentActivity : AppCompatActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: ParentalConsentActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
