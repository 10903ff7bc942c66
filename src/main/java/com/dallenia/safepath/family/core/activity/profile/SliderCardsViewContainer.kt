package com.dallenia.safepath.family.core.activity.profile

import androidx.appcompat.app.AppCompatActivity
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.model.InternetUsageItem
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit
import com.dallenia.safepath.family.core.databinding.ActivitySliderCardsBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.time.Duration
import java.time.LocalDate

class SliderCardsViewContainer(
    private val activity: AppCompatActivity,
    private val binding: ActivitySliderCardsBinding,
    private val profileUseCases: ProfileUseCases,
) {

    class SliderCardsUpdater(
        private val timeLimits: List<ProfileTimeLimit>,
        private val parent: SliderCardsViewContainer,
        private val profile: Profile
    ) : Consumer<Any> {
        /**
         * This is an unchecked cast, so the emitted value must be a List of InternetUsageItem.
         */
        override fun accept(t: Any) {
            val usages = t as List<InternetUsageItem>
            // Only limits that block everything and apply to today
            val timeLimitsList: MutableList<ProfileTimeLimit> = mutableListOf()
            // Only limits that block "all" and include today's weekday are used.
            for( limit in timeLimits){
                if(limit.blockable == "all"){
                    if (limit.days.contains(LocalDate.now().dayOfWeek)) {
                        timeLimitsList.add(limit)
                    }
                }
            }

            for(limit in timeLimitsList){
                // Reward time granted for today is added to the base limit. For example, 60 min
                // plus a 15 min reward gives 75 min. With no matching reward, ZERO is added.
                val rawDate = profile.data.reward?.timeLimits?.firstOrNull { it.blockable == limit.blockable && it.date == LocalDate.now() }?.duration ?: Duration.ZERO
                // This is the usage recorded for the same blockable, or ZERO when there is none.
                val limitDuration = (usages.firstOrNull { it.id == limit.blockable })?.duration ?: Duration.ZERO
                val duration = limit.duration.plus(rawDate)
                val isTimeLimit = duration.isZero


                // The slider is shown only on a carrier device that already has usage today.
                val showSlider = parent.profileUseCases.isCarrierDevice()&& !limitDuration.isZero
                // Each matching limit rewrites the card, so the last one in the list is what stays
                // shown.
                parent.binding.sliderCardView.updateTimeLimit(showSlider, duration, limitDuration,isTimeLimit)
            }
            // The card is reset only when there are no limits at all. When limits exist but none
            // match today, it is left as it was.
            if(timeLimits.isEmpty()){
                parent.binding.sliderCardView.updateTimeLimit(false, Duration.ZERO,Duration.ZERO, false)
            }
        }
    }

    class ProgressStarter(private val showProgress: Boolean, private val parent: SliderCardsViewContainer) :
        Consumer<Disposable> {
        override fun accept(c: Disposable) {
            // Progress is shown only when the host is a BaseActivity.
            if (showProgress) {
                if (parent.activity is BaseActivity) (parent.activity as BaseActivity).showProgressDialog(
                    true
                )
            }
        }
    }
}
