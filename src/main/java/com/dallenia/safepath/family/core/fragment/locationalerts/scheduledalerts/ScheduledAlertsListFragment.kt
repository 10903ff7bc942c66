package com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts

import androidx.fragment.app.Fragment

/** The list of scheduled alerts. */
class ScheduledAlertsListFragment : Fragment()
