package com.dallenia.safepath.family.core.drive

import com.cmtelematics.sdk.CmtService
import com.cmtelematics.sdk.CmtServiceListener

/** The recording service's listener, bound to the service and the drive manager. */
class CmtRecordingServiceListener(val cmtService: CmtService, val driveManager: DriveManager) : CmtServiceListener
