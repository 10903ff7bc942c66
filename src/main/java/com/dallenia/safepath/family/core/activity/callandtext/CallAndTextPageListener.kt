package com.dallenia.safepath.family.core.activity.callandtext

/** A page of the calls-and-texts screen, told when the screen resets its pages. */
interface CallAndTextPageListener {
    fun onPageReset()
}
