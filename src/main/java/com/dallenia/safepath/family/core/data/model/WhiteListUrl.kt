package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory

/** The app's own web pages (help topics, coming-soon), served beside the app's backend. */
enum class WhiteListUrl(private val path: String) {
    HELP_1("help/1"),
    HELP_2("help/2"),
    HELP_3("help/3"),
    HELP_4("help/4"),
    HELP_5("help/5"),
    HELP_6("help/6"),
    COMING_SOON("coming-soon");

    val url: String
        get() = RetrofitServiceFactory.getBaseUrl().trimEnd('/') + "/" + path
}
