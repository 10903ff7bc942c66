/*
 * Off-time detail screen whose toolbar title tells editing from creating, and whose help content
 * is the shared off-time FAQ from OverrideOffTimesActivity.
 */
package com.att.securefamilyplus.activities

import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity

class OverrideOffTimeDetailsActivity : OffTimeDetailsActivity() {

	override fun setToolbar() {
		ToolbarBuilder.with(this)
			.apply {
				mColorTheme = R.style.SafePath_Toolbar_ColorH_ColorC
				mTitle = getToolbarTitleOverride()
				helpBuilder(OverrideOffTimesActivity.getFaqBuilder())
				// The back arrow acts as an up button.
				mBackAsUp = true
				mAdjustBackground = true
			}.build()
	}

	private fun getToolbarTitleOverride(): String {
		// An off-time id in the intent means an existing off time is being edited; without one a
		// new off time is being created.
		return if (intent.getStringExtra("EXTRA_OFF_TIME_ID") != null) {
			getString(R.string.edit_off_time_title)
		} else {
			getString(R.string.create_off_time_title)
		}
	}
}
