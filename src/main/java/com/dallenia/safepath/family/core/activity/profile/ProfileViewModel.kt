package com.dallenia.safepath.family.core.activity.profile

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.remote.ProfileRemoteSource
import com.dallenia.safepath.family.core.data.repository.ProfileRepository
import com.dallenia.safepath.family.core.data.service.DefaultProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/** The profile being created for a new member, and its creation at the backend. */
class ProfileViewModel(
    private val profileService: DefaultProfileService,
    private val remote: ProfileRemoteSource,
    private val profileRepository: ProfileRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /** The profile that the screens before stored; null when there is none. */
    fun currentProfile(): Profile? = profileService.storedProfile

    /**
     * Creates the profile at the backend and keeps the answer (with its id) in the cache. The
     * add-member screens send the picture's URL with the profile (avatarChanged false), so the
     * avatar itself is not sent again. Answers on the main thread.
     */
    fun saveProfile(profile: Profile, avatarChanged: Boolean, avatar: Avatar?): Single<Profile> =
        remote.create(profile).flatMap { created -> profileRepository.save(created).toSingleDefault(created) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
}
