package com.att.securefamilyplus.activities

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.shared.data.model.LegalDocumentType

/** The flavour's about screen (minimal here: the completion hook that SwitchingAction runs). */
open class OverrideAboutActivity : BaseActivity() {
    companion object {
        /** A legal document has loaded: the progress goes. */
        @JvmStatic
        fun onLegalDocumentComplete(documentType: LegalDocumentType, activity: OverrideAboutActivity) {
            activity.showProgressDialog(false)
        }
    }
}
