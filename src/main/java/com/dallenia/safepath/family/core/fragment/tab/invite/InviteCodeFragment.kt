package com.dallenia.safepath.family.core.fragment.tab.invite

import com.dallenia.safepath.family.core.data.model.InvitationResponse
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import com.google.i18n.phonenumbers.Phonenumber

/** The core invite screen's code page. */
class InviteCodeFragment : BaseInviteFragment() {
    /** The host, told how sending the invitation to a number went. */
    interface Listener {
        fun onInviteSuccess(response: InvitationResponse, number: Phonenumber.PhoneNumber?, message: String?)

        fun onInviteError(error: ErrorType, number: Phonenumber.PhoneNumber?, message: String?)
    }
}
