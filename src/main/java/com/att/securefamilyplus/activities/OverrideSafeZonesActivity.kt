/*
 * Safe-zones screen whose only customization is the toolbar: a color theme, a title, and a help
 * page built inline with FaqBuilder.
 */
package com.att.securefamilyplus.activities

import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity

class OverrideSafeZonesActivity : SafeZonesActivity() {

    override fun setToolbar() {
        ToolbarBuilder.with(this).apply {
            mColorTheme = R.style.SafePath_Toolbar_ColorH_ColorC
            setTitle(R.string.safezones_toolbar_title)
            // The help page is built in call order: an intro title, two sections each made of a
            // heading and a paragraph, then two numbered lists, each with an intro string and an
            // item array. The last two calls attach identifier strings to the help button and the
            // help page view.
            helpBuilder(
                FaqBuilder()
                    .intro(title = R.string.safe_zones_faq_title)
                    .delimiter(null, R.string.safe_zones_faq_title_1)
                    .paragraph(null, R.string.safe_zones_faq_text_1)
                    .delimiter(null, R.string.safe_zones_faq_title_2)
                    .paragraph(null, R.string.safe_zones_faq_text_2)
                    .list(R.string.safe_zones_faq_num_list_3_intro, R.array.safe_zones_faq_num_list_3_items)
                    .list(R.string.safe_zones_faq_num_list_4_intro, R.array.safe_zones_faq_num_list_4_items)
                    .helpBtnElement("SafezoneHelpBtn")
                    .helpPgViewElement("SafezoneHelpPgView"))
            // The background adjustment is set after the help builder inside the same apply block,
            // just before build.
            mAdjustBackground = true
        }.build()
    }
}
