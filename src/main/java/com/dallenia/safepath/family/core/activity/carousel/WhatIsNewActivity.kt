/*
 * Supplies the slides for a carousel built on BaseCarouselActivity: a fixed four-slide list for
 * child users and a six-slide list for adults. The adult list is built after combining the
 * profiles, each paired with its device list, with a value from the current profile that is
 * compared with ProfileType.Admin. The first profile that has at least one device decides whether
 * the time-limit and bedtime slides get a call-to-action button, and which profile id their click
 * handlers receive. The class is open, and it also sets per-position analytics keys and a fixed
 * guideline fraction.
 */
package com.dallenia.safepath.family.core.activity.carousel

import android.os.Bundle
import com.google.android.gms.measurement.internal.r0
import com.dallenia.safepath.family.core.DrawableIds
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.activity.carousel.base.BaseCarouselActivity
import com.dallenia.safepath.family.core.activity.carousel.base.ProfileWithDevicesMapper
import com.dallenia.safepath.family.core.activity.carousel.base.adapter.CarouselSlide
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.WhiteListUrl
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup
import io.reactivex.rxjava3.core.Single

open class WhatIsNewActivity : BaseCarouselActivity() {

    /**
     * A fixed fraction, returned unchanged by getGuidelinePercentage.
     */
    private val guidelinePercentage = 0.6f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set while the base
        // class's onCreate runs.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Needs no profile data, so the Single emits its four slides at once.
     */
    override fun getChildSlides(): Single<List<CarouselSlide>> {
        return Single.just(listOf(
            CarouselSlide(
                buttonImgRes = DrawableIds.ic_whats_new_child_rewards,
                titleRes = StringResources.whats_new_slide_child_1_title,
                descRes = StringResources.whats_new_slide_child_1_desc
            ),
            CarouselSlide(
                buttonImgRes = DrawableIds.ic_whats_new_child_sos,
                titleRes = StringResources.whats_new_slide_child_2_title,
                descRes = StringResources.whats_new_slide_child_2_desc
            ),
            CarouselSlide(
                buttonImgRes = DrawableIds.ic_whats_new_child_countdown_limits,
                titleRes = StringResources.whats_new_slide_child_3_title,
                descRes = StringResources.whats_new_slide_child_3_desc
            ),
            CarouselSlide(
                buttonImgRes = DrawableIds.ic_whats_new_child_usage,
                titleRes = StringResources.whats_new_slide_child_4_title,
                descRes = StringResources.whats_new_slide_child_4_desc
            )
        ))
    }

    override fun getAdultSlides(): Single<List<CarouselSlide>> {
        val viewModel = getViewModel()
        // toList gathers every mapped profile-with-devices pair into one Single list. With no
        // profiles the list is empty, so both helpers below return null and the call-to-action
        // buttons stay hidden.
        val childrenWithDevices = viewModel.profileService.getProfiles()
            .map(com.google.android.gms.iid.b.f_3)
            .toFlowable()
            .m(ProfileWithDevicesMapper(viewModel))
            .toList()
        // zip waits for both sources and pairs their results. If either one fails, the whole slide
        // list fails.
        return Single.zip(
            childrenWithDevices,
            getViewModel().profileService.getCurrentProfile().map(r0.b)
        ) { list, type ->
            Pair(list, type)
        }.map {
            val list = it.first
            val type = it.second

            // Both helpers search the same list with the same rule, so the id and the age group
            // come from the same profile.
            val firstChildWithDevicesId = getFirstChildProfileIdWithDevices(list)
            val firstChildWithDevicesAgeGroup = getFirstChildAgeGroupWithDevices(list)

            // Slide 4 shows its button only when a profile with devices exists, the current type
            // is Admin and that profile's age group is non-null and not None. Slide 5 needs only
            // the first two conditions. Example: an admin whose first profile with devices has age
            // group None sees a button on slide 5 but not on slide 4. Both handlers receive the
            // id, which may be null.
            listOf(
                CarouselSlide(
                    buttonImgRes = DrawableIds.ic_whats_new_rewards,
                    titleRes = StringResources.whats_new_slide_1_title,
                    descRes = StringResources.whats_new_slide_1_desc,
                    crossLinkUrl = WhiteListUrl.HELP_1
                ),
                CarouselSlide(
                    buttonImgRes = DrawableIds.ic_whats_new_action_button,
                    titleRes = StringResources.whats_new_slide_2_title,
                    descRes = StringResources.whats_new_slide_2_desc,
                    crossLinkUrl = WhiteListUrl.HELP_2
                ),
                CarouselSlide(
                    buttonImgRes = DrawableIds.ic_whats_new_usage,
                    titleRes = StringResources.whats_new_slide_3_title,
                    descRes = StringResources.whats_new_slide_3_desc,
                    crossLinkUrl = WhiteListUrl.HELP_3
                ),
                CarouselSlide(
                    buttonImgRes = DrawableIds.ic_whats_new_time_limit,
                    titleRes = StringResources.whats_new_slide_4_title,
                    descRes = StringResources.whats_new_slide_4_desc,
                    ctaTextRes = StringResources.whats_new_slide_4_button.takeIf { firstChildWithDevicesId != null && type == ProfileType.Admin && firstChildWithDevicesAgeGroup != null && firstChildWithDevicesAgeGroup != ProfileAgeGroup.None },
                    crossLinkUrl = WhiteListUrl.HELP_4,
                    analyticsTrackerName = "TimeLimitExplanationBtn",
                    actionHandler = TimeLimitClickHandler(this, firstChildWithDevicesId)
                ),
                CarouselSlide(
                    buttonImgRes = DrawableIds.ic_whats_new_bedtime,
                    titleRes = StringResources.whats_new_slide_5_title,
                    descRes = StringResources.whats_new_slide_5_desc,
                    ctaTextRes = StringResources.whats_new_slide_5_button.takeIf { firstChildWithDevicesId != null && type == ProfileType.Admin },
                    crossLinkUrl = WhiteListUrl.HELP_5,
                    analyticsTrackerName = "BedtimeExplanationBtn",
                    actionHandler = BedtimeClickHandler(this, firstChildWithDevicesId)
                ),
                CarouselSlide(
                    buttonImgRes = DrawableIds.ic_coming_soon,
                    titleRes = StringResources.whats_new_slide_6_title,
                    descRes = StringResources.whats_new_slide_6_desc,
                    crossLinkUrl = WhiteListUrl.HELP_6
                )
            )
            }
    }

    /**
     * The slide argument is unused, so only the position sets the key. For example, position 2
     * gives "TutorialTour2PgView".
     */
    override fun getSlideAnalyticsKey(position: Int, slide: CarouselSlide): String {
        return "TutorialTour${position}PgView"
    }

    /**
     * This follows the list's order and picks the profile from the first pair whose device list is
     * not empty, or null if there is none.
     */
    private fun getFirstChildWithDevices(list: List<Pair<Profile, List<Device>>>) =
        list.firstOrNull { it.second.isNotEmpty() }?.first

    private fun getFirstChildProfileIdWithDevices(list: List<Pair<Profile, List<Device>>>) =
        getFirstChildWithDevices(list)?.id

    private fun getFirstChildAgeGroupWithDevices(list: List<Pair<Profile, List<Device>>>) =
        getFirstChildWithDevices(list)?.data?.ageGroup

    override fun getGuidelinePercentage(): Float {
        return guidelinePercentage
    }
}
