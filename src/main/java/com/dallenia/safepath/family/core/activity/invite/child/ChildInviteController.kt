package com.dallenia.safepath.family.core.activity.invite.child

import com.dallenia.safepath.family.core.data.service.ProfileService

/** Drives a child's invitation (minimal here: what SwitchingAction reads). */
class ChildInviteController(val profileService: ProfileService)
