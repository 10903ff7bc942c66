package com.dallenia.safepath.family.core.fragment.explanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.ViewIds

/**
 * An explanation step before a form, in the layout it is given: its continue button (and a
 * second option, where the layout has one) are reported to the screen; back may leave it only
 * when it says so.
 */
open class ExplanationFragment : Fragment() {
    interface ExplanationFragmentListener {
        fun continueClicked()
        fun secondOptionClicked()
    }

    fun canGoBack(): Boolean = arguments?.getBoolean(ARG_CAN_GO_BACK) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = activity as? ExplanationFragmentListener ?: return
        view.findViewById<View>(ViewIds.continue_button)?.setOnClickListener { listener.continueClicked() }
        view.findViewById<View>(ViewIds.second_option_button)?.setOnClickListener { listener.secondOptionClicked() }
    }

    companion object {
        const val ARG_CAN_GO_BACK = "ARG_CAN_GO_BACK"
        const val ARG_LAYOUT = "ARG_LAYOUT"
        const val ARG_SCREEN_NAME = "ARG_SCREEN_NAME"

        @JvmStatic
        fun newInstance(layoutRes: Int, screenName: String?, canGoBack: Boolean): ExplanationFragment =
            ExplanationFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LAYOUT, layoutRes)
                    putString(ARG_SCREEN_NAME, screenName)
                    putBoolean(ARG_CAN_GO_BACK, canGoBack)
                }
            }
    }
}
