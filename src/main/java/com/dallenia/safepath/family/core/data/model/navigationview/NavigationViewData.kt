package com.dallenia.safepath.family.core.data.model.navigationview

import com.dallenia.safepath.family.core.data.model.Profile

/** One row of the drawer menu; viewType is the id that the drawer's click handler branches on. */
abstract class NavigationViewData(val viewType: Int)

/** A plain menu row: its title. */
class DefaultNavigationViewData(viewType: Int, val title: String) : NavigationViewData(viewType)

/** A menu row with a count of unread items beside its title. */
class AlertNavigationViewData(viewType: Int, val title: String, val count: Int) : NavigationViewData(viewType)

/** The drawer's header: the signed-in user's profile. */
class HeaderNavigationViewData(viewType: Int, val profile: Profile) : NavigationViewData(viewType)
