package com.att.securefamilyplus.fragments.tab.invite

import com.dallenia.safepath.family.core.fragment.tab.invite.BaseInviteFragment

/** The flavour's invite page of the one-time code. */
class OtpInviteFragment : BaseInviteFragment()
