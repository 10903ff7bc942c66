/*
 * Scheduled-alerts screen that, like the safe-zones screen, overrides only the toolbar: a color
 * theme, a title, and a help page assembled inline.
 */
package com.att.securefamilyplus.activities

import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.ScheduledAlertsActivity

class OverrideScheduledAlertsActivity : ScheduledAlertsActivity() {

    override fun setToolbar() {
        ToolbarBuilder.with(this).apply {
            mColorTheme = R.style.SafePath_Toolbar_ColorH_ColorC
            setTitle(R.string.scheduled_alerts_toolbar_title)
            // The help page has an intro title and a section of heading plus paragraph. The second
            // heading is followed directly by a numbered list that has items but no intro string,
            // passed by the intData name. The final two calls attach identifier strings for the
            // help button and the help page view.
            helpBuilder(FaqBuilder()
                .intro(title = R.string.scheduled_alerts_faq_title)
                .delimiter(null, R.string.scheduled_alerts_faq_title_1)
                .paragraph(null, R.string.scheduled_alerts_faq_text_1)
                .delimiter(null, R.string.scheduled_alerts_faq_title_2)
                .list(intData = R.array.scheduled_alerts_faq_num_list_3_items)
                .helpBtnElement("ScheduledLocationAlertsHelpBtn")
                .helpPgViewElement("ScheduledLocationAlertsHelpPgView")
            )
            // Set inside the apply block, so it takes effect when build runs.
            mAdjustBackground = true
        }.build()
    }
}
