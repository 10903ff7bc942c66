package com.dallenia.safepath.family.core.activity.safezone

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.repository.ProfileRepository
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/** The family's members for the safe-zone screens. */
class SafeZonesViewModel(
    val profileService: ProfileService,
    val schedulerProvider: SchedulerProvider,
    private val profileRepository: ProfileRepository
) : ViewModel() {
    /** The family's profiles as the backend has them now. */
    fun getFamilyMembers(): Single<List<Profile>> =
        profileRepository.refresh().andThen(profileRepository.getAll().first(emptyList()))
}
