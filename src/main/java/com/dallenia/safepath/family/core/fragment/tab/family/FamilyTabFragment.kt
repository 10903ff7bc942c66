package com.dallenia.safepath.family.core.fragment.tab.family

import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.data.service.DeviceLocateService
import com.dallenia.safepath.family.core.data.service.LocationPermissionService
import com.dallenia.safepath.family.core.data.service.LocationTimeoutService
import com.dallenia.safepath.family.shared.ActiveUserContext
import org.greenrobot.eventbus.EventBus

/** The family tab (minimal here: what its auto-locate, SwitchingAction 25, reads). */
class FamilyTabFragment(
    val activeUserContext: ActiveUserContext?,
    val deviceChecker: DeviceChecker,
    val locationPermissionService: LocationPermissionService,
    val locationTimeoutService: LocationTimeoutService,
    val deviceLocateService: DeviceLocateService,
    val eventBus: EventBus,
) : Fragment()
