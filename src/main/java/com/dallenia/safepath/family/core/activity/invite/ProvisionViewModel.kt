package com.dallenia.safepath.family.core.activity.invite

import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.ProvisionSettings
import com.dallenia.safepath.family.core.data.remote.ProvisionApi
import com.dallenia.safepath.family.core.data.service.DefaultAccountService
import com.dallenia.safepath.family.core.data.service.PermissionService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/**
 * The member being added, across the add-member screens: the family's member types (provision
 * groups) and settings from the backend, the group picked, and the plan's checks. One for the
 * application, so the screens opened later see the same choice.
 */
class ProvisionViewModel(
    private val api: ProvisionApi,
    private val accountService: DefaultAccountService,
    private val profileService: ProfileService,
    val pricePlanService: PermissionService,
    private val schedulerProvider: SchedulerProvider
) {
    var provisionSettings = ProvisionSettings()
        private set
    var selectedProvisionGroup: DeviceProvisionGroup? = null
        private set

    /** The profile being created, stored by the screen before this one. */
    val localProfile: Profile?
        get() = profileService.storedProfile()

    /** The signed-in family's account; null when none is kept. */
    fun currentFamily(): Account? = accountService.current()

    /** The member types, with the settings that go with them; answers on the main thread. */
    fun fetchProvisionGroups(): Single<List<DeviceProvisionGroup>> =
        api.getSettings().doOnSuccess { provisionSettings = it }
            .flatMap { api.getGroups() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())

    fun selectProvisionGroup(group: DeviceProvisionGroup) {
        selectedProvisionGroup = group
    }

    /** Whether the plan allows one more profile of the type. */
    fun isProfileTypeAllowed(type: ProfileType): Single<Boolean> = pricePlanService.canAddProfile(setOf(type))

    fun isProfileTypeAvailable(type: ProfileType): Boolean = provisionSettings.availableProfileTypes().contains(type)
}
