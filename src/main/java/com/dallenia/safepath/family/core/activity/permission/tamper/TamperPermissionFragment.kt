package com.dallenia.safepath.family.core.activity.permission.tamper

import androidx.fragment.app.Fragment

/** A page about a permission taken away (minimal here: the fragment whose screen ActivityDismissListener closes; it is not in the tree). */
open class TamperPermissionFragment : Fragment() {
    companion object {
        /** The request code of the permission it asks for again. */
        @JvmField
        val REQUEST_CODE = 1
    }
}
