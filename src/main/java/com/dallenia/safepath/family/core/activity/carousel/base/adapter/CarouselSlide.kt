package com.dallenia.safepath.family.core.activity.carousel.base.adapter

import com.att.securefamilyplus.activities.carousel.base.adapter.UnitProvider
import com.dallenia.safepath.family.core.data.model.WhiteListUrl

/** One page of a carousel: picture, texts, an optional help page and an optional button. */
data class CarouselSlide(
    val image: Int,
    val title: Int,
    val description: Int,
    val redirectTo: WhiteListUrl? = null,
    val buttonLabel: Int? = null,
    val onButtonClick: () -> Unit = UnitProvider.Instance
)
