/*
 * Off-times list screen with a themed toolbar and help content built by OffTimeFaqFactory. The
 * companion exposes the same FAQ so the detail screen can show identical help.
 */
package com.att.securefamilyplus.activities

import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity

class OverrideOffTimesActivity : OffTimesActivity() {

	override fun setToolbar() {
		ToolbarBuilder.with(this)
			.apply {
				mColorTheme = R.style.SafePath_Toolbar_ColorH_ColorC
				setTitle(R.string.offtimes_toolbar_title)
				helpBuilder(getFaqBuilder())
				mAdjustBackground = true
			}.build()
	}

	/**
	 * Builds a new FaqBuilder on each call rather than holding one.
	 */
	companion object {
		// Help content shared by the off-time screens
		fun getFaqBuilder(): FaqBuilder = OffTimeFaqFactory.buildOffTimeFaq()
	}
}
