package com.dallenia.safepath.family.core.fragment.tab.invite

/** The core invite screen's QR page. */
class QrCodeFragment : BaseInviteFragment() {
    override val showsQrCode = true
}
