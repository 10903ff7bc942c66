package com.dallenia.safepath.family.core.fragment.tab.invite

/** A page of the invite screen; told when the invitation's code is made. */
interface InviteTabFragment {
    fun onOtpCreated(otp: String)
}
