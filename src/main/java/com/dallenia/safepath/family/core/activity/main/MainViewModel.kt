package com.dallenia.safepath.family.core.activity.main

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource
import com.dallenia.safepath.family.core.data.repository.ProfileRepository
import com.dallenia.safepath.family.core.data.service.PricePlanService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager
import io.reactivex.rxjava3.core.Single

/** The main screen's state: which drawer menu the signed-in user gets, and its optional items. */
class MainViewModel(
    val pricePlanService: PricePlanService,
    val profileService: ProfileService,
    val profileRepository: ProfileRepository,
    val geofences: GeofenceRemoteSource,
    val vpnManager: VpnManager
) : ViewModel() {

    enum class Menu { FULL, LIMITED, MINIMAL }

    data class MainViewState(
        val profile: Profile,
        val menu: Menu,
        val showHomeBaseSetup: Boolean,
        val showInviteFamily: Boolean,
        val showDriveRanking: Boolean,
        val locationAlertsAllowed: Boolean,
        val hasLocationAlerts: Boolean,
        val showInstallVpn: Boolean
    )

    /**
     * The account holder (Admin) gets the full menu, a viewer the limited one, anyone else (a
     * child's device) the minimal one. Invite family shows while the family has no other member.
     * The family's profiles are read from the backend first.
     */
    fun loadMainViewState(): Single<MainViewState> = profileRepository.refresh().andThen(Single.zip(
        profileService.currentProfile,
        profileService.profiles,
        pricePlanService.allowsLocationAlerts(),
        geofences.getAll().map { it.isNotEmpty() }
    ) { profile, profiles, locationAlertsAllowed, hasLocationAlerts ->
        val menu = when (profile.type) {
            ProfileType.Admin -> Menu.FULL
            ProfileType.Viewer -> Menu.LIMITED
            else -> Menu.MINIMAL
        }
        val members = profiles.count { it.type == ProfileType.Admin || it.type == ProfileType.Viewer || it.type == ProfileType.Child }
        MainViewState(
            profile = profile,
            menu = menu,
            showHomeBaseSetup = profiles.none { it.type == ProfileType.Home },
            showInviteFamily = members <= 1,
            showDriveRanking = menu != Menu.MINIMAL,
            locationAlertsAllowed = locationAlertsAllowed,
            hasLocationAlerts = hasLocationAlerts,
            showInstallVpn = menu == Menu.MINIMAL && !vpnManager.isVpnEnabled
        )
    })
}
