package com.dallenia.safepath.family.core.fragment.callandtext

import android.content.Context
import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The calls-and-texts page's base: its fields come from the host screen's component once attached. */
abstract class BaseCallAndTextFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as BaseActivity).activityComponent.inject(this as CallAndTextFragment)
    }
}
