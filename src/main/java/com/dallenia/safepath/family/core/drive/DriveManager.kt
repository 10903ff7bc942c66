package com.dallenia.safepath.family.core.drive

/** Drive detection on this phone: the drive account that the recording belongs to. */
class DriveManager(val driveAccountManager: DriveAccountManager)
