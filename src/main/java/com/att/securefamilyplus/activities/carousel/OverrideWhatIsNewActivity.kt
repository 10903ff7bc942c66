/*
 * Provides the content of a "what's new" carousel built on BaseCarouselActivity: a layout
 * guideline at 65%, five slides for adults and four for children. Each slide set is wrapped in a
 * Single that emits its list right away. The last slide of each set has a button that starts the
 * main activity. The activity hides the help item in the options menu and names each slide's
 * analytics key after its position.
 */
package com.att.securefamilyplus.activities.carousel

import android.view.Menu
import com.att.securefamilycompanion.R
import com.att.securefamilycompanion.R.drawable
import com.att.securefamilycompanion.R.string
import com.dallenia.safepath.family.core.activity.carousel.base.BaseCarouselActivity
import com.dallenia.safepath.family.core.activity.carousel.base.adapter.CarouselSlide
import com.dallenia.safepath.family.core.data.model.WhiteListUrl
import io.reactivex.rxjava3.core.Single

/**
 * Declared open, so a subclass can replace the slides, the menu handling or the analytics keys.
 */
open class OverrideWhatIsNewActivity: BaseCarouselActivity() {

    //region Resources
    override val guidelinePercentage: Float
        get() = 0.65f

    /**
     * This getter builds a new list on every read, so changes to one returned list never carry
     * into the next. Each adult slide redirects to its own help topic.
     */
    override val adultSlides: Single<MutableList<CarouselSlide>>
        get() =  Single.just(
            arrayOf(
            CarouselSlide(
                image = drawable.ic_whats_new_real_time_tracking,
                title = string.whats_new_slide_1_title,
                description = string.whats_new_slide_1_desc,
                redirectTo = WhiteListUrl.HELP_1
            ),
            CarouselSlide(
                image = drawable.ic_whats_new_time_limits,
                title = string.whats_new_slide_2_title,
                description = string.whats_new_slide_2_desc,
                redirectTo = WhiteListUrl.HELP_2
            ),
            CarouselSlide(
                image = drawable.ic_whats_new_rewards,
                title = string.whats_new_slide_3_title,
                description = string.whats_new_slide_3_desc,
                redirectTo = WhiteListUrl.HELP_3
            ),
            CarouselSlide(
                image = drawable.ic_whats_new_safe_search,
                title = string.whats_new_slide_4_title,
                description = string.whats_new_slide_4_desc,
                redirectTo = WhiteListUrl.HELP_4
            ),
            CarouselSlide(
                image = drawable.ic_whats_new_quick_actions,
                title = string.whats_new_slide_5_title,
                description = string.whats_new_slide_5_desc,
                buttonLabel = string.whats_new_slide_5_button,
                redirectTo = WhiteListUrl.HELP_5,
                onButtonClick = {
                    startMainActivity()
                }
            ),
        ).toMutableList())

    /**
     * Like adultSlides, this builds a new list on each read. Child slides have no redirect, and
     * the final one reuses the button label of the fifth adult slide.
     */
    override val childSlides: Single<MutableList<CarouselSlide>>
        get() = Single.just(arrayOf(
            CarouselSlide(
                image = drawable.img_slide_child_rewards_new,
                title = string.whats_new_slide_child_1_title,
                description = string.whats_new_slide_child_1_desc
            ),
            CarouselSlide(
                image = drawable.img_slide_child_usage_new,
                title = string.whats_new_slide_child_2_title,
                description = string.whats_new_slide_child_2_desc
            ),
            CarouselSlide(
                image = drawable.img_slide_child_sos_new,
                title = string.whats_new_slide_child_3_title,
                description = string.whats_new_slide_child_3_desc
            ),
            CarouselSlide(
                image = drawable.img_slide_child_offtime_new,
                title = string.whats_new_slide_child_4_title,
                description = string.whats_new_slide_child_4_desc,
                buttonLabel = string.whats_new_slide_5_button,
                onButtonClick = {
                    startMainActivity()
                }
            ),
        ).toMutableList())

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The result of the base method is ignored. Returning true keeps the menu shown, with only
        // the help item hidden.
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu?.findItem(R.id.menu_what_is_new_help)
        // Both the menu and the item are accessed with null-safe calls, so a missing menu or help
        // item is skipped without error.
        menuItem?.isVisible = false
        return true
    }

    override fun getSlideAnalyticsKey(position: Int, slide: CarouselSlide): String {
        // Position 2, for example, yields "TutorialTour2PgView". The slide argument is not used,
        // so two slides at the same position in the adult and child sets share a key.
        return "TutorialTour${position}PgView"
    }
}
