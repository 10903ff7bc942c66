package com.dallenia.safepath.family.core.activity.detail

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import timber.log.Timber

/** A trip's details (minimal here: the completion hook that SwitchingAction runs). */
open class TripDetailsActivity : BaseActivity() {
    companion object {
        /** A trip action has ended: it is logged under the caller's tag and the progress goes. */
        @JvmStatic
        fun onTripActionComplete(activity: TripDetailsActivity, logTagRef: kotlin.jvm.internal.Ref.ObjectRef<*>) {
            Timber.tag(logTagRef.element.toString()).d("Trip action complete")
            activity.showProgressDialog(false)
        }
    }
}
