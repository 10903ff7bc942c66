package com.dallenia.safepath.family.core.fragment.explanation

import androidx.fragment.app.Fragment

/** An explanation step before a form; back may leave it only when it says so. */
open class ExplanationFragment : Fragment() {
    interface ExplanationFragmentListener {
        fun continueClicked()
        fun secondOptionClicked()
    }

    fun canGoBack(): Boolean = arguments?.getBoolean(ARG_CAN_GO_BACK) ?: false

    companion object {
        const val ARG_CAN_GO_BACK = "ARG_CAN_GO_BACK"
    }
}
