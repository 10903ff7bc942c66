package com.dallenia.safepath.family.core.activity.monitoringperiod

import com.dallenia.safepath.family.core.fragment.callandtext.CallAndTextFragment
import io.reactivex.rxjava3.functions.Action

/** Merged Rx actions, by kind. 26: the calls-and-texts page's load has ended, so its loading view goes. */
class MonitoringPeriodAction(private val target: Any, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            26 -> (target as CallAndTextFragment).hideLoading()
            else -> throw IllegalArgumentException("no monitoring period action $kind")
        }
    }
}
