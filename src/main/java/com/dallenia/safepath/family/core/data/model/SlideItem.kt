package com.dallenia.safepath.family.core.data.model

import androidx.annotation.DrawableRes

/** One page of a slide screen: picture, texts and the page-view event sent when it shows. */
data class SlideItem(@DrawableRes val image: Int, val title: String, val description: String, val analyticsKey: String)
