/*
 * Dialog activity reporting that the device limit was reached, with its title and message read
 * from string resources.
 */
package com.att.securefamilyplus.activities.dialog

import com.att.securefamilyplus.ResourceStrings

class DeviceLimitsReachedDialogActivity : DialogActivity() {
    override val dialogTitle: String
        get() = getString(ResourceStrings.device_max_reached_title)
    override val message: String
        get() = getString(ResourceStrings.device_max_reached_message)
}
