/*
 * Loads carousel slides once it has decided from the current profile whether to show the child or
 * the adult set, then fills a ViewPager2 with them. onCreate injects the fields, sets the layout
 * and toolbar, and places a guideline at the subclass's percentage. The slides load on the io
 * scheduler and arrive on the main thread in showSlides. The subscription sits in a
 * CompositeDisposable that onDestroy disposes, so a late result cannot reach a destroyed screen.
 * Page views are tracked with one-based positions.
 */
package com.dallenia.safepath.family.core.activity.carousel.base

import android.os.Bundle
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.carousel.base.adapter.CarouselAdapter
import com.dallenia.safepath.family.core.activity.carousel.base.adapter.CarouselSlide
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A carousel of slides: the child set when this device's profile is a child's, else the adult
 * set; each page shown is tracked under the subclass's key, and a slide's help link opens its page.
 */
abstract class BaseCarouselActivity : BaseActivity() {
    lateinit var analytics: AnalyticsTracker
    lateinit var profileService: ProfileService
    lateinit var schedulerProvider: SchedulerProvider

    abstract val guidelinePercentage: Float
    abstract val adultSlides: Single<MutableList<CarouselSlide>>
    abstract val childSlides: Single<MutableList<CarouselSlide>>

    abstract fun getSlideAnalyticsKey(position: Int, slide: CarouselSlide): String

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the lateinit fields are set before anything
        // below reads them.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_carousel)
        setToolbar()
        // ConstraintLayout reads this percentage as a fraction of the parent, from 0 to 1.
        findViewById<Guideline>(ViewIds.carousel_guideline).setGuidelinePercent(guidelinePercentage)
        // If the profile cannot be read, it counts as not a child and the adult slides are shown;
        // an error from loading the slides opens the error dialog with the error's message.
        disposables.add(profileService.getCurrentProfile().map { it.type == ProfileType.Child }.onErrorReturnItem(false)
            .flatMap { child -> if (child) childSlides else adultSlides }
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .subscribe(::showSlides) { showErrorDialog(it.message) })
    }

    private fun showSlides(slides: List<CarouselSlide>) {
        val pager = findViewById<ViewPager2>(ViewIds.carousel_pager)
        // A help link opens the web-view screen named by the string resource, with the slide's URL
        // in EXTRA_URL.
        pager.adapter = CarouselAdapter(slides) { url ->
            startActivityFromResource(StringResources.WebViewActivity, Bundle().apply { putString("EXTRA_URL", url.url) })
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first page is reported as 1.
                analytics.trackEvent(getSlideAnalyticsKey(position + 1, slides[position]))
            }
        })
    }

    override fun onDestroy() {
        // Disposing stops the slide load if it is still running.
        disposables.dispose()
        super.onDestroy()
    }
}
