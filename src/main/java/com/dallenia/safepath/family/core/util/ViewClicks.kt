@file:JvmName("ViewClicks")

package com.dallenia.safepath.family.core.util

import android.view.View

/** Runs action on each click of the view. */
fun View.setClickListener(action: () -> Unit) = setOnClickListener { action() }
