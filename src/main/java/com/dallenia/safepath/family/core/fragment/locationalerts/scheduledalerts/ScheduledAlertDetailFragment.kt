package com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts

import androidx.fragment.app.Fragment

/** The detail of one scheduled alert. */
class ScheduledAlertDetailFragment : Fragment()
