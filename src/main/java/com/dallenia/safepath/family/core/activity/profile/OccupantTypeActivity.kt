package com.dallenia.safepath.family.core.activity.profile

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.shared.data.model.OccupantType

/** Chooses a profile's occupant type (minimal here: the completion hook that SwitchingAction runs). */
open class OccupantTypeActivity : BaseActivity() {
    companion object {
        /** The occupant type is saved: the screen closes with success. */
        @JvmStatic
        fun onOccupantTypeSaved(activity: OccupantTypeActivity, type: OccupantType) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
