package com.att.securefamilyplus.fragments.tab.invite

import com.dallenia.safepath.family.core.fragment.tab.invite.BaseInviteFragment

/** The flavour's invite page of the profile's QR code, which the member's device scans. */
class ProfileInviteFragment : BaseInviteFragment() {
    override val showsQrCode = true
}
