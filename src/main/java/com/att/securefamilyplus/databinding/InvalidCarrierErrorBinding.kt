/*
 * Holds the invalid-carrier error layout's views, found by id once after inflation.
 */
package com.att.securefamilyplus.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.att.securefamilyplus.R

/** Views of layout activity_invalid_carrier_error. */
class InvalidCarrierErrorBinding(val root: View, val title: TextView, val message: TextView, val button: Button) {
    companion object {
        /**
         * The layout is inflated with no parent, so the caller attaches root. A missing id makes
         * the non-null constructor parameters throw.
         */
        fun inflate(inflater: LayoutInflater): InvalidCarrierErrorBinding {
            val root = inflater.inflate(R.layout.activity_invalid_carrier_error, null, false)
            return InvalidCarrierErrorBinding(root, root.findViewById(R.id.title), root.findViewById(R.id.message), root.findViewById(R.id.button))
        }
    }
}
