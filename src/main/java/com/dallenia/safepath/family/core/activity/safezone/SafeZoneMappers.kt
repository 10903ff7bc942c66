package com.dallenia.safepath.family.core.activity.safezone

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/** The id of a profile. */
object ProfileIdMapper : Function<Profile, Long> {
    override fun apply(profile: Profile): Long = profile.id
}

/** The family's members that a safe zone can notify about: its people, not the home base. */
class FamilyMembersMapper(private val viewModel: SafeZonesViewModel) : Function<List<Profile>, List<Profile>> {
    override fun apply(profiles: List<Profile>): List<Profile> = profiles.filter { it.type != ProfileType.Home }
}

/** Logs a failed load. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
