package com.dallenia.safepath.family.core.navigation.drive

import com.dallenia.safepath.family.core.navigation.NavigationAction

/** Opens a trip's details: the profile and the trip event as JSON. Its handler (the drive navigator) is not in the tree. */
class DriveDetailsNavigation(val profileId: Long, val eventJson: String) : NavigationAction(null)
