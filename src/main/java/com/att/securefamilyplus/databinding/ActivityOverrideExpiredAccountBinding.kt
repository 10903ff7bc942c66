/*
 * Holds the expired-account layout's views, looked up by id once when the layout is inflated.
 */
package com.att.securefamilyplus.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.att.securefamilyplus.R

/** Views of layout activity_override_expired_account. */
class ActivityOverrideExpiredAccountBinding(val root: View, val titleText: TextView, val bodyText: TextView, val actionButton: Button) {
    companion object {
        /**
         * The layout is inflated with no parent, so the caller must set root as the content view
         * itself. If an id is missing, the null view fails the constructor's non-null parameter
         * check.
         */
        fun inflate(inflater: LayoutInflater): ActivityOverrideExpiredAccountBinding {
            val root = inflater.inflate(R.layout.activity_override_expired_account, null, false)
            return ActivityOverrideExpiredAccountBinding(root, root.findViewById(R.id.title_text), root.findViewById(R.id.body_text), root.findViewById(R.id.action_button))
        }
    }
}
