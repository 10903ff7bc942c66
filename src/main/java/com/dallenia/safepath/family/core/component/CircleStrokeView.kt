package com.dallenia.safepath.family.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The circle view that CircleTextAnimation animates; the tree names only its type. */
class CircleStrokeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
