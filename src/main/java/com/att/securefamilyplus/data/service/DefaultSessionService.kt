package com.att.securefamilyplus.data.service

import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.service.ProfileService
import io.reactivex.rxjava3.core.Single

/** The primary account is the one of the family's Admin profile. */
class DefaultSessionService(private val profileService: ProfileService) : SessionService {
    override fun logout(): Single<Boolean> =
        profileService.currentProfile.map { it.type == ProfileType.Admin }
}
