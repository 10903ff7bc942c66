package com.dallenia.safepath.family.core.event

/** A profile was selected; the screens showing one profile switch to it. */
class ProfileSelectedEvent(val profileId: Long)
