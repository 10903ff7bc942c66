package com.dallenia.safepath.family.core.drive

import android.content.SharedPreferences

/** The drive-detection account signed in on this phone (minimal here: what SwitchingAction writes). */
class DriveAccountManager(val preferences: SharedPreferences)
