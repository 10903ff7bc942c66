/*
 * Telematics SDK service whose createListener returns a CmtRecordingServiceListener for the given
 * service, handing it the drive manager from the ActivityComponent that d.j1() is cast to.
 */
package com.dallenia.safepath.family.core.drive

import com.att.securefamilyplus.activities.ActivityComponent
import com.cmtelematics.sdk.CmtService
import com.cmtelematics.sdk.CmtServiceListener

class CmtRecordingService : CmtService() {
    override fun createListener(cmtService: CmtService): CmtServiceListener =
        CmtRecordingServiceListener(cmtService, (com.bumptech.glide.d.j1() as ActivityComponent).driveManager())
}
